/*
 * Converts between `#RRGGBB` or `#AARRGGBB` strings and RGB channel values, and shifts a colour by
 * per-channel offsets. `color2Color` parses with `color2Rgb`, adds the offsets, rebuilds with
 * `rgb2Color`, and keeps any alpha prefix unchanged.
 */
package com.bravora.commonutils.helper;

import android.text.TextUtils;

public class ColorHelper {

    /**
     * Input without a leading '#' or of another length is returned unchanged. Example: "#102030"
     * with offsets (16, 0, -48) gives channels 32, 32, 0, so the result is "#202000". For a
     * 9-character input the "#AA" prefix is kept and the six new hex digits are appended.
     */
    public static String color2Color(String color, int roffset, int goffset, int boffset) {
        String result = color;

        if (!TextUtils.isEmpty(color) && color.charAt(0) == '#') {
            int[] rgb = color2Rgb(color);

            if (color.length() == 7) {
                result = rgb2Color(rgb[0] + roffset, rgb[1] + goffset, rgb[2] + boffset);
            } else if (color.length() == 9) {
                result = color.substring(0, 3) + rgb2Color(rgb[0] + roffset, rgb[1] + goffset, rgb[2] + boffset).substring(1);
            }
        }

        return result;
    }

    /**
     * Each channel is clamped to 0..255 before formatting, so offsets that overflow saturate
     * instead of wrapping. Every channel becomes two lower-case hex digits, e.g. 5 becomes "05".
     */
    public static String rgb2Color(int red, int green, int blue) {
        if (red < 0){
            red = 0;
        }
        if (red > 255){
            red = 255;
        }
        if (green < 0){
            green = 0;
        }
        if (green > 255){
            green = 255;
        }
        if (blue < 0){
            blue = 0;
        }
        if (blue > 255){
            blue = 255;
        }

        StringBuilder builder = new StringBuilder();

        builder.append("#");
        String rhex = Integer.toHexString(red);
        if (rhex.length() == 1) {
            rhex = "0" + rhex;
        }
        builder.append(rhex);
        String ghex = Integer.toHexString(green);
        if (ghex.length() == 1) {
            ghex = "0" + ghex;
        }
        builder.append(ghex);
        String bhex = Integer.toHexString(blue);
        if (bhex.length() == 1) {
            bhex = "0" + bhex;
        }
        builder.append(bhex);
        return builder.toString();
    }

    /**
     * Unrecognised formats yield {0, 0, 0}. Non-hex characters make `Integer.parseInt` throw
     * `NumberFormatException`. For the 9-character form the alpha pair at indices 1–2 is skipped.
     */
    public static int[] color2Rgb(String color) {
        int[] rgb = new int[3];
        if (!TextUtils.isEmpty(color) && color.charAt(0) == '#') {
            if (color.length() == 7) {
                rgb[0] = Integer.parseInt(color.substring(1, 3), 16);
                rgb[1] = Integer.parseInt(color.substring(3, 5), 16);
                rgb[2] = Integer.parseInt(color.substring(5, 7), 16);
            } else if (color.length() == 9) {
                rgb[0] = Integer.parseInt(color.substring(3, 5), 16);
                rgb[1] = Integer.parseInt(color.substring(5, 7), 16);
                rgb[2] = Integer.parseInt(color.substring(7, 9), 16);
            }
        }

        return rgb;
    }
}
