/*
 * Encodes bitmaps as a GIF byte stream on an OutputStream the caller owns. start writes the
 * header, and the first addFrame writes the screen descriptor, palette and loop extension. Every
 * addFrame then quantizes its pixels to palette indexes and writes a graphic-control block, an
 * image descriptor and LzwEncoder data. finish writes the trailer. I/O errors come back as false
 * instead of being thrown, and the stream is flushed but never closed.
 */
package com.bravora.commonutils.utils;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an endlessly looping GIF89a animation: start(stream), setDelay(ms), addFrame(bitmap)
 * for each frame, finish(). The first frame fixes the size; every frame uses a fixed 256-colour
 * palette (3 bits red, 3 green, 2 blue) and LZW compression.
 */
public class AnimatedGifEncoder {

    private OutputStream out;
    private boolean started;
    /**
     * start resets this, so one encoder can write several files one after another.
     */
    private boolean firstFrame = true;
    private int width;
    private int height;
    /**
     * Delay in hundredths of a second, written into every graphic-control block; it stays 0 until
     * setDelay is called.
     */
    private int delayCs;

    public boolean start(OutputStream os) {
        if (os == null) {
            return false;
        }
        out = os;
        firstFrame = true;
        try {
            writeString("GIF89a");
            started = true;
        } catch (IOException e) {
            started = false;
        }
        return started;
    }

    /**
     * Time each following frame stays, in milliseconds.
     */
    public void setDelay(int ms) {
        // Rounds to GIF's hundredths: 125 ms gives 12.5, which rounds to 13. It only affects
        // frames added after the call.
        delayCs = Math.round(ms / 10f);
    }

    public boolean addFrame(Bitmap bitmap) {
        // Fails before start, after finish, or for a null bitmap.
        if (!started || bitmap == null) {
            return false;
        }
        try {
            if (firstFrame) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                writeScreenDescriptor();
                writePalette();
                writeLoopExtension();
                firstFrame = false;
            }
            byte[] indexed = indexPixels(bitmap);
            writeGraphicControl();
            writeImageDescriptor();
            new LzwEncoder(indexed).encode(out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (!started) {
            return false;
        }
        started = false;
        try {
            // 0x3b is the GIF trailer. started is cleared before the write, so a later addFrame
            // fails even if this write throws.
            out.write(0x3b);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private byte[] indexPixels(Bitmap bitmap) {
        Bitmap frame = bitmap;
        // A frame of another size is scaled to the first frame's size, so every image descriptor
        // can reuse the same width and height.
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            frame = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xff;
            int g = (p >> 8) & 0xff;
            int b = p & 0xff;
            // Keeps the top 3 bits of red, 3 of green and 2 of blue as rrrgggbb. Pure red
            // 0xFFFF0000 gives 7<<5 = 224, and palette entry 224 maps back to 255, 0, 0. Alpha is
            // dropped.
            indexed[i] = (byte) (((r >> 5) << 5) | ((g >> 5) << 2) | (b >> 6));
        }
        return indexed;
    }

    private void writeScreenDescriptor() throws IOException {
        writeShort(width);
        writeShort(height);
        // Packed field: a global colour table is present, colour resolution is 8 bits and the
        // table size is 2^(7+1) = 256. The next two bytes set background index 0 and no aspect
        // ratio.
        out.write(0x80 | 0x70 | 0x07);
        out.write(0);
        out.write(0);
    }

    private void writePalette() throws IOException {
        for (int i = 0; i < 256; i++) {
            // Spreads each index field over 0..255: a red field of 3 gives 3*255/7 = 109, and a
            // blue field of 3 gives 255.
            out.write(((i >> 5) & 7) * 255 / 7);
            out.write(((i >> 2) & 7) * 255 / 7);
            out.write((i & 3) * 255 / 3);
        }
    }

    private void writeLoopExtension() throws IOException {
        out.write(0x21);
        out.write(0xff);
        out.write(11);
        writeString("NETSCAPE2.0");
        out.write(3);
        // NETSCAPE2.0 application extension: a 3-byte sub-block with id 1 and loop count 0, which
        // means repeat forever, followed by the block terminator.
        out.write(1);
        writeShort(0);
        out.write(0);
    }

    private void writeGraphicControl() throws IOException {
        out.write(0x21);
        out.write(0xf9);
        out.write(4);
        // Packed byte 0 sets no disposal method and no transparent colour, so the transparent
        // index written after the delay has no effect.
        out.write(0);
        writeShort(delayCs);
        out.write(0);
        out.write(0);
    }

    private void writeImageDescriptor() throws IOException {
        out.write(0x2c);
        writeShort(0);
        writeShort(0);
        writeShort(width);
        writeShort(height);
        // The image sits at 0,0 and covers the whole screen; packed byte 0 means no local colour
        // table, so the global palette applies.
        out.write(0);
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        // GIF numbers are little-endian: 300 is written as 0x2C then 0x01.
        out.write((value >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            // Casts each char to a byte, so only ASCII text comes out intact.
            out.write((byte) s.charAt(i));
        }
    }

    /**
     * GIF LZW for 8-bit pixels, written as data sub-blocks.
     */
    private static final class LzwEncoder {
        private static final int MAX_CODE = 4096;
        private final byte[] pixels;
        /**
         * Pending sub-block; a GIF data sub-block holds at most 255 bytes.
         */
        private final byte[] block = new byte[255];
        private int blockLen;
        /**
         * Bits not yet written, least significant first. bitCount stays below 8 between calls, so
         * adding a 12-bit code still fits in an int.
         */
        private int bitBuffer;
        private int bitCount;
        private OutputStream out;

        LzwEncoder(byte[] pixels) {
            this.pixels = pixels;
        }

        void encode(OutputStream os) throws IOException {
            out = os;
            final int minCodeSize = 8;
            final int clear = 1 << minCodeSize;
            final int eoi = clear + 1;
            // Minimum code size 8 suits 8-bit indexes. Codes 0 to 255 are pixels, 256 is clear and
            // 257 is end of information. New strings start at 258, written with 9-bit codes.
            out.write(minCodeSize);
            java.util.HashMap<Integer, Integer> table = new java.util.HashMap<>();
            int codeSize = minCodeSize + 1;
            int next = eoi + 1;
            writeCode(clear, codeSize);
            if (pixels.length == 0) {
                writeCode(eoi, codeSize);
                flushAll();
                return;
            }
            int prefix = pixels[0] & 0xff;
            for (int i = 1; i < pixels.length; i++) {
                int k = pixels[i] & 0xff;
                // Key for the current prefix string plus the next pixel; prefix stays below 4096,
                // so the key fits in 20 bits.
                int key = (prefix << 8) | k;
                Integer code = table.get(key);
                // A string already in the table keeps growing; only an unknown extension emits the
                // prefix code.
                if (code != null) {
                    prefix = code;
                    continue;
                }
                writeCode(prefix, codeSize);
                if (next < MAX_CODE) {
                    table.put(key, next++);
                    // Widens codes once next passes 2^codeSize, up to GIF's 12-bit limit. With
                    // 9-bit codes, assigning code 512 makes next 513, and the following codes take
                    // 10 bits.
                    if (next > (1 << codeSize) && codeSize < 12) {
                        codeSize++;
                    }
                } else {
                    // Once 4096 codes are used, a clear code goes out at the current width and the
                    // table restarts with 9-bit codes. The string that triggered the restart isn't
                    // added.
                    writeCode(clear, codeSize);
                    table.clear();
                    codeSize = minCodeSize + 1;
                    next = eoi + 1;
                }
                prefix = k;
            }
            writeCode(prefix, codeSize);
            writeCode(eoi, codeSize);
            flushAll();
        }

        private void writeCode(int code, int size) throws IOException {
            // ORs the code in above the pending bits. Clear (256) at 9 bits into an empty buffer
            // emits byte 0x00 and leaves one bit pending.
            bitBuffer |= code << bitCount;
            bitCount += size;
            while (bitCount >= 8) {
                addByte(bitBuffer & 0xff);
                bitBuffer >>>= 8;
                bitCount -= 8;
            }
        }

        private void addByte(int b) throws IOException {
            block[blockLen++] = (byte) b;
            if (blockLen == 255) {
                flushBlock();
            }
        }

        private void flushBlock() throws IOException {
            if (blockLen > 0) {
                out.write(blockLen);
                out.write(block, 0, blockLen);
                blockLen = 0;
            }
        }

        private void flushAll() throws IOException {
            // Writes out the partial last byte and the last sub-block, then a zero-length block
            // that ends the image data.
            if (bitCount > 0) {
                addByte(bitBuffer & 0xff);
                bitBuffer = 0;
                bitCount = 0;
            }
            flushBlock();
            out.write(0);
        }
    }
}
