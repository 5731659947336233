/*
 * Text helpers: formatFlow labels a float megabyte amount in MB or GB, isNumeric tests for
 * digit-only text, and divideStrByBytes cuts a string into pieces whose encoded size fits a byte
 * limit without splitting a character or surrogate pair.
 */
package com.bravora.commonutils.utils;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串类型操作util类
 */
public class StringUtil {

    public static String formatFlow(float dMobileFlow) {
        return formatFlow(dMobileFlow, false);
    }

    public static String formatFlow(float dMobileFlow, boolean isDeviceSetting) {
        String strResult;

        // Exact 0 and exact 1024 get fixed labels; below 1024, negatives included, the value
        // rounds to whole MB, so 512.4 gives "512MB".
        if (dMobileFlow == 0) {
            strResult = 0 + "MB";
        } else if (dMobileFlow == (1024)) {
            if (isDeviceSetting) {
                strResult = "1GB";
            } else {
                strResult = "1.00GB";
            }
        } else if (dMobileFlow > (1024)) {
            DecimalFormat dcmFmt = null;
            if (isDeviceSetting) {
                // Device settings show whole GB: 1536 / 1024 = 1.5 rounds to "2GB".
                strResult = Math.round(dMobileFlow / 1024) + "GB";
            } else {
                dcmFmt = new DecimalFormat("#.00");
                DecimalFormatSymbols s = new DecimalFormatSymbols();
                // Forces '.' so that locales using a comma separator still print 1536 as "1.50GB".
                s.setDecimalSeparator('.');
                dcmFmt.setDecimalFormatSymbols(s);
                strResult = dcmFmt.format(dMobileFlow / 1024) + "GB";

                if (strResult.indexOf(".") == 0) {
                    strResult = "0" + strResult;
                }
            }
        } else {
            strResult = Math.round(dMobileFlow) + "MB";
        }

        return strResult;
    }

    // 判断是否为整数

    public static boolean isNumeric(String str) {
        // matches() needs the whole string to be ASCII digits; an empty string also passes, while
        // signs or decimal points fail.
        Pattern pattern = Pattern.compile("[0-9]*");

        Matcher isNum = pattern.matcher(str);

        if (isNum.matches()) {

            return true;

        } else {

            return false;

        }

    }

    /**
     * 将指定字符串按字节数分割
     * @param str 指定的字符串
     * @param length 分割的字节数
     * @param charSet 指定字符集
     * @return 返回分割后的字符串集合
     */
    public static List<String> divideStrByBytes(String str, int length, String charSet) throws UnsupportedEncodingException{
        List<String> list = new ArrayList<>();

        byte[] strBytes = str.getBytes(charSet);

        int byteLength = strBytes.length;

        // 已处理
        int count = 0;

        // 已处理字符串长度
        int curCusLen = 0;

        while (count < byteLength){

            // 未处理的字节数
            int remainderLen = byteLength - count;

            // 本次循环处理手的字节数
            int curLen = remainderLen < length ? remainderLen : length;

            // Decoding length raw bytes only estimates how many chars fit, as the cut may split a
            // multi-byte char: in UTF-8, "中文a" with length 4 decodes as 中 plus a replacement char,
            // giving 2.
            byte[] temp = new byte[curLen];

            // 复制字节数组
            System.arraycopy(strBytes, count, temp, 0, curLen);

            // 以字节的方式产生新的字符串
            String newStr = new String(temp, charSet);

            // 获取当前新字符串的长度
            int newStrLen = newStr.length();

            // An estimate that ends inside a surrogate pair takes the low half too, so the loop
            // below can drop the pair whole.
            if (curCusLen + newStrLen < str.length() && Character.isSurrogatePair(
                    str.charAt(curCusLen + newStrLen - 1), str.charAt(curCusLen + newStrLen))) {
                newStrLen ++;
            }
            byte[] cutBytes = str.substring(curCusLen, curCusLen + newStrLen).getBytes(charSet);
            int cutLen = cutBytes.length;
            // Shrink until the substring re-encodes within length; in the example "中文" is 6 bytes,
            // so it drops to "中" at 3.
            while (cutLen > length) {
                newStrLen --;
                if (newStrLen > 0 && Character.isSurrogatePair(
                        str.charAt(curCusLen + newStrLen - 1), str.charAt(curCusLen + newStrLen))) {
                    newStrLen --;
                }
                cutLen = str.substring(curCusLen, curCusLen + newStrLen).getBytes(charSet).length;
            }
            if (newStrLen == 0) {
                throw new IllegalArgumentException("length is smaller than one character's encoding");
            }
            newStr = str.substring(curCusLen, curCusLen + newStrLen);

            curCusLen += newStr.length();

            // 保存新字符串
            list.add(newStr);

            // Counting the chunk's own encoded bytes keeps count in step with curCusLen; in the
            // example the next pass yields "文a" at 4 bytes.
            count += newStr.getBytes(charSet).length;

        }

        return list;
    }
}
