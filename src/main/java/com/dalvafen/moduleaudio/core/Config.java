/*
 * Immutable engine settings built by Builder and taken by AudCore.start. The builder clamps mode,
 * sample rate, noise mode and echo mode into fixed ranges, and it holds an AgcCfg whose
 * constructor either clamps a value or falls back to a default. build hands the builder's values,
 * including the same AgcCfg reference, to the private constructor, and Config exposes only
 * getters.
 */
package com.dalvafen.moduleaudio.core;

public class Config {

    public static class AgcCfg {
        private int minLevel = 0;

        private int maxLevel = 255;

        private int agcMode = 2;

        private int compressionGaindB = 9;

        private int targetLevelDbfs = 3;

        /**
         * A negative minLevel, maxLevel, compressionGaindB or targetLevelDbfs keeps the field
         * default, so new AgcCfg(-1, -5, 7, 9, 3) yields 0, 255, 3, 9, 3.
         */
        public AgcCfg(int minLevel, int maxLevel, int agcMode, int compressionGaindB, int targetLevelDbfs) {
            if(minLevel >= 0) {
                this.minLevel = minLevel;
            }

            if(maxLevel >= 0) {
                this.maxLevel = maxLevel;
            }

            // Unlike the other fields, agcMode is clamped to 0..3 rather than defaulted, so -1
            // becomes 0 and 7 becomes 3.
            if(agcMode < 0) {
                agcMode = 0;
            } else if(agcMode > 3) {
                agcMode = 3;
            }
            this.agcMode = agcMode;

            if(compressionGaindB >= 0) {
                this.compressionGaindB = compressionGaindB;
            }

            if(targetLevelDbfs >= 0) {
                this.targetLevelDbfs = targetLevelDbfs;
            }
        }

        public int getMinLevel() {
            return minLevel;
        }

        public int getMaxLevel() {
            return maxLevel;
        }

        public int getAgcMode() {
            return agcMode;
        }

        public int getCompressionGaindB() {
            return compressionGaindB;
        }

        public int getTargetLevelDbfs() {
            return targetLevelDbfs;
        }
    }

    public static class Builder {

        /**
         * Has no initializer, so mode stays 0 unless setMode is called.
         */
        private int mMode;

        private int mSampleRate = 8000;

        private AgcCfg mAgcCfg = new AgcCfg(0, 255, 2, 9, 3);

        private int mNsMode = 2;

        private int mEchoMode = 3;

        public Builder() {
        }

        /**
         * Clamped to 0..7, so 9 becomes 7; setNsMode (0..2) and setEchoMode (0..4) clamp the same
         * way.
         */
        public Builder setMode(int mode) {
            if(mode < 0) {
                mode = 0;
            } else if(mode > 7) {
                mode = 7;
            }
            this.mMode = mode;
            return this;
        }

        /**
         * The range is 8000..16000, narrower than AudConfig's 48000 limit; for example, 44100
         * becomes 16000.
         */
        public Builder setSampleRate(int sampleRate) {
            if(sampleRate < 8000) {
                sampleRate = 8000;
            } else if(sampleRate > 16000) {
                sampleRate = 16000;
            }
            this.mSampleRate = sampleRate;
            return this;
        }

        /**
         * A null argument is ignored, and the previous AgcCfg (initially the default one) is kept.
         */
        public Builder setAgcCfg(AgcCfg agcCfg) {
            if(agcCfg != null) {
                this.mAgcCfg = agcCfg;
            }

            return this;
        }

        public Builder setNsMode(int nsMode) {
            if(nsMode < 0) {
                nsMode = 0;
            } else if(nsMode > 2) {
                nsMode = 2;
            }
            mNsMode = nsMode;
            return this;
        }

        public Builder setEchoMode(int echoMode) {
            if(echoMode< 0) {
                echoMode = 0;
            } else if(echoMode > 4) {
                echoMode = 4;
            }

            mEchoMode = echoMode;
            return this;
        }

        public Config build() {
            return new Config(mMode, mSampleRate, mAgcCfg, mNsMode, mEchoMode);
        }
    }

    private int mMode;

    private int mSampleRate;

    private AgcCfg mAgcCfg;

    private int mNsMode;

    private int mEchoMode;

    private Config(int mode, int sampleRate, AgcCfg agcCfg, int nsMode, int echoMode) {
        mMode = mode;
        mSampleRate = sampleRate;
        // Stores the builder's AgcCfg by reference. AgcCfg has only getters, so sharing it between
        // the builder and several built Configs cannot change their values.
        mAgcCfg = agcCfg;
        mNsMode = nsMode;
        mEchoMode = echoMode;
    }

    public int getMode() {
        return mMode;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public AgcCfg getAgcCfg() {
        return mAgcCfg;
    }

    public int getNsMode() {
        return mNsMode;
    }

    public int getEchoMode() {
        return mEchoMode;
    }
}
