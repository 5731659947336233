/*
 * Immutable audio settings assembled through a fluent Builder: each setter clamps its input and
 * returns the same builder for chaining, and build copies the current values into a new AudConfig
 * that exposes only getters.
 */
package com.dalvafen.moduleaudio.core;

public class AudConfig {

    public static class Builder {

        private int mSampleRate = 8000;

        private int mNs = 15;

        private int mAgc = 8000;

        /**
         * Integer arithmetic gives 8000 / 1000 = 8, then 8 * 110 = 880, so the default is fixed at
         * 880 and does not follow a later setSampleRate.
         */
        private int mEcho = 8000 / 1000 * 110;

        private int mGain = 30;

        private boolean mVad = false;

        public Builder(){
        }

        public Builder setSampleRate(int sampleRate) {
            // Clamps into 8000..48000 in two steps: 4000 becomes 8000, 96000 becomes 48000, and
            // 16000 passes unchanged.
            this.mSampleRate = sampleRate < 8000 ? 8000 : sampleRate;
            this.mSampleRate = this.mSampleRate > 48000 ? 48000 : this.mSampleRate;
            return this;
        }

        public Builder setNs(int ns) {
            // A negative value becomes 0 and there is no upper bound; setAgc, setEcho and setGain
            // follow the same rule.
            this.mNs = ns < 0 ? 0 : ns;
            return this;
        }

        public Builder setAgc(int agc) {
            this.mAgc = agc < 0 ? 0 : agc;
            return this;
        }

        public Builder setEcho(int echo) {
            this.mEcho = echo < 0 ? 0 : echo;
            return this;
        }

        public Builder setGain(int gain) {
            this.mGain = gain < 0 ? 0 : gain;
            return this;
        }

        public Builder setVad(boolean vad) {
            this.mVad = vad;
            return this;
        }

        public AudConfig build() {
            // Gain comes before echo here, matching the constructor's parameter order; both are
            // int, so swapping the two arguments would silently swap the fields.
            return new AudConfig(mSampleRate, mNs, mAgc, mGain, mEcho, mVad);
        }
    }

    private int mSampleRate;

    private int mNs;

    private int mAgc;

    private int mEcho;

    private int mGain;

    private boolean mVad;

    private AudConfig(int sampleRate, int ns, int agc, int gain, int echo, boolean vad) {
        mSampleRate = sampleRate;
        mNs = ns;
        mAgc = agc;
        mGain = gain;
        mEcho = echo;
        mVad = vad;
    }

    public int getSampleRate() {
        return mSampleRate;
    }

    public int getNs() {
        return mNs;
    }

    public int getAgc() {
        return mAgc;
    }

    public int getEcho() {
        return mEcho;
    }

    public int getGain() {
        return mGain;
    }

    public boolean isVad() {
        return mVad;
    }
}
