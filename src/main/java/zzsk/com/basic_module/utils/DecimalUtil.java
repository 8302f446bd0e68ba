/*
 * Static arithmetic helpers that add, subtract, multiply and divide through BigDecimal, mostly
 * rounding HALF_UP to three decimals and returning a float, double, int or plain String. Each call
 * stands alone. String and Object inputs (the latter via toString) must parse as BigDecimal or a
 * NumberFormatException is thrown, and a zero divisor raises ArithmeticException. addComma and
 * quLing format such results for display.
 */
package zzsk.com.basic_module.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class DecimalUtil {

    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // new BigDecimal(double) holds the exact binary value, so this pattern rounds the sum to
        // at most three decimals (HALF_EVEN by default) before parsing it back: 0.1 + 0.2 formats
        // as ".3" and returns 0.3.
        DecimalFormat decimalFormat = new DecimalFormat(".###");
        String str = decimalFormat.format(b1.add(b2));
        return Double.parseDouble(str);
    }

    public static float add(Object str1, Object str2) {
        BigDecimal b1 = new BigDecimal(str1.toString());
        BigDecimal b2 = new BigDecimal(str2.toString());
        // No rounding is applied here: "1.1" + "2.25" gives "3.35", which is then converted to the
        // nearest float.
        return Float.parseFloat(b1.add(b2).toString());
    }

    public static float add(String str1, String str2) {
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);

        return b1.add(b2).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static String add2(float val, String str2) {
        // The float enters at its exact binary value, so 0.1f + "1" sums to 1.10000000149... and
        // setScale turns it into "1.100".
        BigDecimal b1 = new BigDecimal(val);
        BigDecimal b2 = new BigDecimal(str2);

        return b1.add(b2).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String add2(String str1, String str2) {
        BigDecimal b1 = new BigDecimal(str1);
        BigDecimal b2 = new BigDecimal(str2);

        return b1.add(b2).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String addComma(String num) {
        if (num.isEmpty()) {
            return "-";
        } else {
            // Thousands grouping with no fraction digits, so "1234567.8" becomes "1,234,568".
            DecimalFormat decimalFormat = new DecimalFormat(",###");
            String value = decimalFormat.format(Double.parseDouble(num));
            return value;
        }
    }

    public static String divide(double v1, double v2) {

        // The quotient is fixed at three decimals HALF_UP, so divide(2, 3) returns "0.667" and
        // divide(10, 4) returns "2.500".
        return new BigDecimal(v1).divide(new BigDecimal(v2), 3, RoundingMode.HALF_UP).toString();

    }

    public static String divide(int v1, int v2) {

        return new BigDecimal(v1).divide(new BigDecimal(v2), 3, RoundingMode.HALF_UP).toString();

    }

    public static String divide(Object str1, Object str2) {
        BigDecimal b1 = new BigDecimal(str1.toString());
        BigDecimal b2 = new BigDecimal(str2.toString());
        return b1.divide(b2, 3, RoundingMode.HALF_UP).toString();
    }

    public static String divide(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.divide(b2, 3, RoundingMode.HALF_UP).toString();
    }

    public static float divide_float(float v1, float v2, int scale) {

        // The caller picks the scale. As in add2, the floats enter at their exact binary values
        // before the division.
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float divide_float(int v1, int v2) {

        return new BigDecimal(v1).divide(new BigDecimal(v2), 3, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static double multiplyWithScale(double v1, double v2) {
        // BigDecimal.valueOf goes through the double's shortest string form, so 0.1 enters as
        // exactly 0.1 rather than its binary expansion; 0.1 * 0.3 gives 0.030, returned as 0.03.
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String multiplyWithScale(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static double multiplyWithScaleDouble(String v1, String v2) {
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String quLing(String str) {
        // Expects a non-empty string. Trailing '0' characters of a decimal are removed one at a
        // time, then a bare trailing '.', so "12.500" gives "12.5", "3.000" gives "3" and "100"
        // stays "100".
        String value = str.substring(str.length() - 1, str.length());
        while (value.equals("0") && str.contains(".")) {
            str = str.substring(0, str.length() - 1);
            value = str.substring(str.length() - 1, str.length());
        }
        if (value.equals(".")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }

    public static float sub(Object str1, Object str2) {
        BigDecimal b1 = new BigDecimal(str1.toString());
        BigDecimal b2 = new BigDecimal(str2.toString());
        return b1.subtract(b2).setScale(3, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static int sub(long v1, long v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // setScale adds three zero decimals to the integer difference, and intValue then keeps
        // only the low 32 bits, so differences beyond the int range wrap around.
        return b1.subtract(b2).setScale(3, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public static String sub(String v1, String v2) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(3, BigDecimal.ROUND_HALF_UP).toString();
    }

}
