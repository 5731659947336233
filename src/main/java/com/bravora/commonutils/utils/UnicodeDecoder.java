package com.bravora.commonutils.utils;

public class UnicodeDecoder {

    /**
     * A null target makes toCharArray throw inside the try, so the result is null after the stack
     * trace prints.
     */
    public static String decode(String target) {

        try {
            return decode(target.toCharArray());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return target;
    }

    private static String decode(char[] array) throws Exception {

        int length = array.length;
        // Each step writes no more chars than it reads, so an output buffer of the input's length
        // never overflows; y marks its used end.
        char[] chars = new char[length];
        int x = 0, y = 0;
        while (x < length) {
            char c = array[x++];
            if (c != '\\') {
                chars[y++] = c;
            } else if (length <= x) {
                chars[y++] = '\\';
                break;
            } else {
                c = array[x++];
                if (c == 'u') {
                    // fewer than four hex digits left: keep the text as it is
                    if (length < x + 4) {
                        chars[y++] = '\\';
                        chars[y++] = 'u';
                        continue;
                    }
                    boolean success = true;
                    int value = 0;
                    for (int z = 0; z < 4; z++) {
                        char b = array[x++];
                        switch (b) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9': {
                                value = (value << 4) + b - '0';
                                break;
                            }
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F': {
                                value = (value << 4) + (b - 'A') + 10;
                                break;
                            }
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f': {
                                value = (value << 4) + (b - 'a') + 10;
                                break;
                            }
                            default: {
                                success = false;
                            }
                        }
                    }
                    if (!success) {
                        x -= 4;
                        chars[y++] = '\\';
                        chars[y++] = 'u';
                        chars[y++] = array[x++];
                    } else {
                        chars[y++] = (char) value;
                    }
                } else if (c == 'f') {
                    chars[y++] = '\f';
                } else if (c == 'n') {
                    chars[y++] = '\n';
                } else if (c == 'r') {
                    chars[y++] = '\r';
                } else if (c == 't') {
                    chars[y++] = '\t';
                } else {
                    // Unrecognised escapes keep both the backslash and the char, so a doubled
                    // backslash stays doubled.
                    chars[y++] = '\\';
                    chars[y++] = c;
                }
            }
        }
        return new String(chars, 0, y);
    }
}
