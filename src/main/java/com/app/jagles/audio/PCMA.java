package com.app.jagles.audio;

/**
 * G.711 A-law coding of 16-bit PCM, and the loudness of a block of samples.
 */
public class PCMA {

    private static final short[] SEG_END = {0xFF, 0x1FF, 0x3FF, 0x7FF, 0xFFF, 0x1FFF, 0x3FFF, 0x7FFF};

    private static int search(int val) {
        for (int i = 0; i < SEG_END.length; i++) {
            if (val <= SEG_END[i]) {
                return i;
            }
        }
        return SEG_END.length;
    }

    public static byte linear2alaw(short pcm) {
        int val = pcm;
        int mask;
        if (val >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            val = -val - 8;
            if (val < 0) {
                val = 0;
            }
        }
        int seg = search(val);
        int aval;
        if (seg >= 8) {
            aval = 0x7F;
        } else {
            aval = seg << 4;
            if (seg < 2) {
                aval |= (val >> 4) & 0x0F;
            } else {
                aval |= (val >> (seg + 3)) & 0x0F;
            }
        }
        return (byte) (aval ^ mask);
    }

    public static short alaw2linear(byte alaw) {
        int aval = (alaw ^ 0x55) & 0xFF;
        int t = (aval & 0x0F) << 4;
        int seg = (aval & 0x70) >> 4;
        switch (seg) {
            case 0:
                t += 8;
                break;
            case 1:
                t += 0x108;
                break;
            default:
                t += 0x108;
                t <<= seg - 1;
                break;
        }
        return (short) ((aval & 0x80) != 0 ? t : -t);
    }

    /**
     * Codes samples from in[offset] on into out; as many as out holds (one byte each), at most
     * length and at most what in has.
     */
    public static void linear2alaw(short[] in, int offset, byte[] out, int length) {
        int n = Math.min(Math.min(out.length, length), in.length - offset);
        for (int i = 0; i < n; i++) {
            out[i] = linear2alaw(in[offset + i]);
        }
    }

    /**
     * Decodes the first length A-law bytes into 16-bit little-endian PCM (twice as many bytes).
     */
    public static byte[] alaw2linear(byte[] in, int length) {
        int n = Math.min(length, in.length);
        byte[] out = new byte[n * 2];
        for (int i = 0; i < n; i++) {
            short s = alaw2linear(in[i]);
            out[2 * i] = (byte) (s & 0xFF);
            out[2 * i + 1] = (byte) ((s >> 8) & 0xFF);
        }
        return out;
    }

    /**
     * Loudness in dB (0 for silence, about 90 for full scale) of the first length samples.
     */
    public static double calDecibelLevel2(short[] samples, int length) {
        int n = Math.min(length, samples.length);
        if (n <= 0) {
            return 0;
        }
        double sum = 0;
        for (int i = 0; i < n; i++) {
            sum += (double) samples[i] * samples[i];
        }
        double mean = sum / n;
        return mean <= 1 ? 0 : 10 * Math.log10(mean);
    }
}
