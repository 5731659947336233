package com.dalvafen.moduleaudio.core;

/**
 * The talk audio processor (echo cancelling, noise suppression, gain) over AudCore. config turns
 * the caller's settings into a core Config, start runs the core with it for frames of the given
 * size, process cleans one frame.
 */
public class AudProcessor {

    private static final AudProcessor sInstance = new AudProcessor();

    private Config mConfig;
    private int mFrameSize;
    private boolean mStarted;

    private AudProcessor() {
    }

    public static AudProcessor getInstance() {
        return sInstance;
    }

    public String getVersion() {
        return AudCore.getsCore().getModuleName();
    }

    /**
     * @return 0, or -1 for a rate the core does not take (8000 and 16000 Hz only)
     */
    public synchronized int config(AudConfig audConfig) {
        if (audConfig == null || (audConfig.getSampleRate() != 8000 && audConfig.getSampleRate() != 16000)) {
            return -1;
        }
        int mode = (audConfig.getEcho() > 0 ? 1 : 0) | (audConfig.getNs() > 0 ? 2 : 0)
                | (audConfig.getAgc() > 0 ? 4 : 0) | (audConfig.isVad() ? 8 : 0);
        Config.AgcCfg agcCfg = new Config.AgcCfg(0, 255, 2, audConfig.getGain() > 0 ? audConfig.getGain() / 3 : 9, 3);
        mConfig = new Config.Builder()
                .setMode(mode)
                .setSampleRate(audConfig.getSampleRate())
                .setAgcCfg(agcCfg)
                .setNsMode(Math.min(3, audConfig.getNs() / 5))
                .setEchoMode(audConfig.getEcho() > 0 ? 3 : 0)
                .build();
        return 0;
    }

    /**
     * @return 0 when the core runs; -1 without a config
     */
    public synchronized int start(int frameSize) {
        if (mConfig == null) {
            return -1;
        }
        if (mStarted) {
            AudCore.getsCore().stop();
        }
        mFrameSize = frameSize;
        int ret = AudCore.getsCore().start(mConfig);
        mStarted = ret == 0;
        return ret;
    }

    /**
     * Frames are passed through unchanged while the core is not running.
     */
    public synchronized byte[] process(byte[] audio) {
        if (!mStarted || audio == null) {
            return audio;
        }
        byte[] out = AudCore.getsCore().process(audio);
        return out == null ? audio : out;
    }

    public synchronized int stop() {
        if (!mStarted) {
            return 0;
        }
        mStarted = false;
        return AudCore.getsCore().stop();
    }
}
