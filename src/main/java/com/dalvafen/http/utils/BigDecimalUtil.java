package com.dalvafen.http.utils;

import java.math.BigDecimal;

/**
 * Double arithmetic done through BigDecimal; each result is converted back to double.
 */
public class BigDecimalUtil {


    /**
     * 提供精确的加法运算
     *
     * @param v1 加数1
     * @param v2 加数2
     * @return 两个参数的和
     */
    public static double add(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 减法后的结果
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算，保留两位小数 四舍五入
     *
     * @param v1 乘数1
     * @param v2 乘数2
     * @return 乘法后的结果
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = BigDecimal.valueOf(v1);
        BigDecimal b2 = BigDecimal.valueOf(v2);
        // Rounds to 2 decimals, half up: 0.5 * 0.25 = 0.125 gives 0.13.
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 除法 精确到整数位 四舍五入
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 除法最后的结果
     */
    public static double div(double dividend, double divisor) {
        // Scale 0: 7 / 2 = 3.5 rounds to 4.0.
        return div(dividend, divisor, 0);
    }

    /**
     * 提供（相对）精确的除法运算；当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入；
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    表示需要精确到小数点以后几位
     * @return 除法最后的结果
     */
    public static double div(double dividend, double divisor, int scale) {
        // Negative scales are clamped to 0.
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal b1 = BigDecimal.valueOf(dividend);
        BigDecimal b2 = BigDecimal.valueOf(divisor);
        // A zero divisor throws ArithmeticException. Example: div(10, 3, 2) gives 3.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
