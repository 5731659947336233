/*
 * Wraps a native library behind one eagerly created instance whose methods are all implemented in
 * native code. start takes a Config, and each create method returns a long handle that its
 * matching process and destroy methods take.
 */
package com.dalvafen.moduleaudio.core;

public class AudCore {

    static {
        // Runs once when the class is initialized, before sCore is created; if the library cannot
        // be loaded, System.loadLibrary throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary("JAAud");
    }

    private static final AudCore sCore = new AudCore();

    private AudCore() {
    }

    public static AudCore getsCore(){

        return sCore;
    }

    public native String getModuleName();

    public native int start(Config config);

    public native int stop();

    public native int farbuff(byte[] audio);

    public native byte[] process(byte[] audio);

    public native long createSoundTouch(int sampleRate, int channelNumber, float tempoChange,
                                        int pitchSemi, float rateChange);

    public native int destroySoundTouch(long handle);

    public native byte[] processSoundTouch(long handle, byte[] audio);

    public native long createAgcHandle(int minLevel, int maxLevel, int sampleRate, short agcModel, short compressionGaindB, short targetLevelDbfs);

    public native int destroyAgcHandle(long handle);

    public native byte[] processAgc(long handle, byte[] audio);

    public native long createNsHandle(int sampleRateHz, int policyMode);

    public native int destroyNsHandle(long handle);

    public native byte[] processNs(long handle, byte[] audio);

    public native long createVadHandle(int sampleRateHz, int policyMode, int frameDuration);

    public native int destroyVadHandle(long handle);

    public native int processVad(long handle, byte[] audio, int vadAmplitude, int vadCnt);
}
