/*
 * Plain JUnit checks of the decimal helpers: sums, products and quotients come back as strings
 * with three places (8.45 × 3 gives "25.350", 1 / 3 gives "0.333"), number overloads return
 * rounded values, division by zero throws, and the formatters strip trailing zeros or group
 * thousands.
 */
package zzsk.com.basic_module.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The money arithmetic that prices, totals and discounts rest on. */
public class DecimalUtilTest {

    @Test
    public void sumsAreRoundedHalfUpToThreePlaces() {
        assertEquals(0.3f, DecimalUtil.add("0.1", "0.2"), 0f);
        assertEquals("3.500", DecimalUtil.add2(1.5f, "2"));
        assertEquals("0.300", DecimalUtil.add2("0.1", "0.2"));
        assertEquals(0.3, DecimalUtil.add(0.1, 0.2), 0);
    }

    @Test
    public void productsQuotientsAndDifferences() {
        assertEquals("25.350", DecimalUtil.multiplyWithScale("8.45", "3"));
        assertEquals("0.333", DecimalUtil.divide(1, 3));
        assertEquals("12.500", DecimalUtil.divide(12.5, 1.0));
        assertEquals("0.333", DecimalUtil.divide(1.0, 3.0));
        assertEquals("0.333", DecimalUtil.divide("1", "3"));
        // The expected 1.001 shows that the product is rounded half up at the third place, not cut
        // off.
        assertEquals(1.001, DecimalUtil.multiplyWithScale(1.0005, 1.0), 0);
        assertEquals("-1.250", DecimalUtil.sub("1", "2.25"));
        // The casts select the Object overload, which must parse both strings and return 7.5 as a
        // float.
        assertEquals(7.5f, DecimalUtil.sub((Object) "10", (Object) "2.5"), 0f);
    }

    @Test(expected = ArithmeticException.class)
    public void divisionByZeroThrows() {
        DecimalUtil.divide(1, 0);
    }

    @Test
    public void trailingZerosAndGrouping() {
        assertEquals("12.5", DecimalUtil.quLing("12.500"));
        assertEquals("3", DecimalUtil.quLing("3.000"));
        assertEquals("100", DecimalUtil.quLing("100"));
        assertEquals("0", DecimalUtil.quLing("0"));
        // Grouping drops the fraction, so .4 vanishes, and an empty input gives "-".
        assertEquals("1,234,567", DecimalUtil.addComma("1234567.4"));
        assertEquals("-", DecimalUtil.addComma(""));
    }
}
