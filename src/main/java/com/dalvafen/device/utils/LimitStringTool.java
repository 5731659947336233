/*
 * Keeps a string's weighted length within a limit after text is inserted. Each UTF-16 char whose
 * default-charset encoding takes more than one byte weighs 2; every other char weighs 1. Only the
 * inserted span, given by start and count, is trimmed. Text before and after it is kept, and its
 * weight is deducted from the budget. The result carries the new text plus a cursor position just
 * after the kept insertion.
 */
package com.dalvafen.device.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public class LimitStringTool {

    /**
     * The method acts only when nothing was replaced (before is 0) and the string has more than
     * limit/4 chars. It returns null in every other case, and also when the text already fits.
     */
    public static LimitString limitByteCount(String source, int start, int before, int count, int limit) {
        if (before == 0 && source.length() > (limit / 4)) {
            try {
                return getUTFLimitString(source, start, count, limit);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static LimitString getUTFLimitString(String source, int start, int count, int limit) throws UnsupportedEncodingException {
        int sourceLength = convertToByteCount(source);
        boolean isOut = sourceLength > limit;
        if (isOut) {
            // If the inserted span reaches the end of the string, the end branch wins, even when
            // start is also 0.
            if (start == source.length() - count) {
                return getUFTLimitStringFromEnd(source, start, count, limit);
            } else if (start == 0) {
                return getUFTLimitStringFromStart(source, count, limit);
            } else {
                return getUFTLimitStringFromMiddle(source, start, count, limit);
            }
        }
        return null;
    }

    /**
     * Example with limit 10: existing end "abcd" weighs 4, so the budget is 6. An inserted "你好世界"
     * weighs 8 and is cut to "你好世". The cursor is 3.
     */
    private static LimitString getUFTLimitStringFromStart(String source, int count, int limit) {
        String start = source.substring(0, count);
        String end = source.substring(count);
        start = geLimitString(start, limit - convertToByteCount(end)).toString();
        String result = start + end;
        return new LimitString(result, start.length());
    }

    /**
     * The budget is the limit minus the weights of front and end. The cursor lands after the kept
     * middle.
     */
    private static LimitString getUFTLimitStringFromMiddle(String source, int start, int count, int limit) {
        String front = source.substring(0, start);
        String middle = source.substring(start, start + count);
        String end = source.substring(start + count);
        middle = geLimitString(middle, limit - convertToByteCount(front) - convertToByteCount(end)).toString();
        String result = front + middle + end;
        return new LimitString(result, front.length()+ middle.length());
    }

    /**
     * Here the cursor goes to the end of the whole result.
     */
    private static LimitString getUFTLimitStringFromEnd(String source, int start, int count, int limit) {
        String front = source.substring(0, start);
        String end = source.substring(start);
        end = geLimitString(end, limit - convertToByteCount(front)).toString();
        String result = front + end;
        return new LimitString(result, result.length());
    }

    /**
     * Walks the source one char at a time, or one surrogate pair at a time. It appends units while
     * the running weight stays within the limit and stops at the first unit that would exceed it.
     * A zero or negative limit yields "".
     */
    private static LimitString geLimitString(String source, int limit) {
        String result = "";
        String suffix = source;
        int length = source.length();
        int byteCount = 0;
        for (int i = 0; i < length; ) {
            int bytes = 1;
            // A surrogate pair is taken as one unit, so an emoji is never split in half.
            if (suffix.length() > 1 && Character.isSurrogatePair(suffix.charAt(0), suffix.charAt(1))) {
                bytes = 2;
            }
            String s;
            if (bytes == suffix.length()) {
                s = suffix;
            } else {
                s = suffix.substring(0, bytes);
            }

            int sByteLen = s.getBytes().length;
            // Weight is capped at 2 however many bytes the encoding uses. This keeps the count in
            // step with convertToByteCount.
            if (sByteLen > 1) {
                sByteLen = 2;
            } else {
                sByteLen = 1;
            }

            byteCount += sByteLen;
            if (byteCount > limit) {
                break;
            } else {
                result += s;
                // The suffix is shortened only while more remains. The index i ends the loop after
                // the last unit.
                if (suffix.length() > bytes) {
                    suffix = suffix.substring(bytes);
                }
            }
            i += bytes;
        }

        return new LimitString(result, result.length());
    }

    public static boolean isMoreThanLimitCount(String source, int limit) {
        // Null or empty text is never over the limit.
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        int length = convertToByteCount(source);
        boolean isError = length > limit;
        return isError;
    }

    /**
     * Counts per UTF-16 char, not per byte. For example, "a你" weighs 1 + 2 = 3.
     */
    private static int convertToByteCount(String source) {
        int doubleCount = 0;
        int singleCount = 0;
        for (int i = 0; i < source.length(); i++) {
            String s = source.substring(i, i + 1);
            int length = s.getBytes().length;
            if (length > 1) {
                doubleCount++;
            } else {
                singleCount++;
            }
        }
        return singleCount + doubleCount * 2;
    }

    /**
     * Holds the trimmed text, returned by toString, and the cursor position. The constructor is
     * private, so only this tool creates instances.
     */
    public static class LimitString {
        private LimitString(String text, int selectPosition) {
            this.text = text;
            this.selectPosition = selectPosition;
        }

        private String text;
        private int selectPosition;

        public int getSelectPosition() {
            return selectPosition;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
