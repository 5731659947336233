package com.app.jagles.audio;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;

/**
 * File conversions for alarm and tone audio sent to cameras.
 */
public class AudioTransHelper {

    /**
     * Codes a 16-bit little-endian PCM stream to a G.711 A-law file; both streams are closed. Only
     * a file that cannot be created is reported; a read or write failure leaves a shorter file.
     */
    public static void pcmToG711A(InputStream pcm, String outPath) throws FileNotFoundException {
        try (InputStream in = pcm; OutputStream out = new FileOutputStream(outPath)) {
            byte[] buffer = new byte[4096];
            int carry = -1;
            int n;
            while ((n = in.read(buffer)) > 0) {
                byte[] coded = new byte[n / 2 + 1];
                int count = 0;
                int i = 0;
                if (carry >= 0) {
                    coded[count++] = PCMA.linear2alaw((short) (carry | (buffer[0] << 8)));
                    i = 1;
                    carry = -1;
                }
                for (; i + 1 < n; i += 2) {
                    coded[count++] = PCMA.linear2alaw((short) ((buffer[i] & 0xFF) | (buffer[i + 1] << 8)));
                }
                if (i < n) {
                    carry = buffer[i] & 0xFF;
                }
                out.write(coded, 0, count);
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            // the part written so far stays
        }
    }
}
