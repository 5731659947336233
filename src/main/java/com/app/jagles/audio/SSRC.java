package com.app.jagles.audio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sample-rate conversion of 16-bit little-endian PCM, done when the object is made: reads at most
 * length bytes of interleaved nch-channel audio at sfrq Hz and writes it at dfrq Hz, each output
 * sample linearly interpolated between its two nearest input samples. att (dB) lowers the level;
 * dither adds +-1 LSB of noise when not 0.
 */
public class SSRC {

    public SSRC(InputStream in, OutputStream out, int sfrq, int dfrq, int bps, int dbps, int nch,
                int length, int att, int dither, boolean quiet) throws IOException {
        if (bps != 2 || dbps != 2 || nch <= 0 || sfrq <= 0 || dfrq <= 0) {
            throw new IllegalArgumentException("only 16-bit PCM is supported");
        }
        double gain = Math.pow(10, -att / 20.0);
        java.util.Random random = dither != 0 ? new java.util.Random(1) : null;
        int frameBytes = 2 * nch;
        byte[] buffer = new byte[frameBytes * 1024];
        short[] prev = new short[nch];
        short[] cur = new short[nch];
        boolean hasPrev = false;
        long inIndex = -1;
        double step = (double) sfrq / dfrq;
        double pos = 0;
        long total = 0;
        byte[] pending = new byte[frameBytes];
        int pendingLen = 0;
        java.io.ByteArrayOutputStream outBuf = new java.io.ByteArrayOutputStream();
        int n;
        while (total < length && (n = in.read(buffer, 0, (int) Math.min(buffer.length, length - total))) > 0) {
            total += n;
            for (int i = 0; i < n; i++) {
                pending[pendingLen++] = buffer[i];
                if (pendingLen < frameBytes) {
                    continue;
                }
                pendingLen = 0;
                System.arraycopy(cur, 0, prev, 0, nch);
                for (int c = 0; c < nch; c++) {
                    cur[c] = (short) ((pending[2 * c] & 0xFF) | (pending[2 * c + 1] << 8));
                }
                inIndex++;
                if (!hasPrev) {
                    hasPrev = true;
                    System.arraycopy(cur, 0, prev, 0, nch);
                    continue;
                }
                // output samples whose position lies between input inIndex-1 and inIndex
                while (pos <= inIndex) {
                    double frac = pos - (inIndex - 1);
                    for (int c = 0; c < nch; c++) {
                        double v = (prev[c] + (cur[c] - prev[c]) * frac) * gain;
                        if (random != null) {
                            v += random.nextInt(3) - 1;
                        }
                        int s = (int) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
                        outBuf.write(s & 0xFF);
                        outBuf.write((s >> 8) & 0xFF);
                    }
                    pos += step;
                }
            }
            outBuf.writeTo(out);
            outBuf.reset();
        }
        out.flush();
    }
}
