/*
 * Checks RegularHelper.isMobileNO on a valid 11-digit number, a wrong second digit, ten digits and
 * null, and DateUtils on days until a date, a past date, an unparseable text and a group-buy end
 * that adds hours across midnight.
 */
package com.lornenia.basic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** The date and phone-number rules that registration, certificates and group buys rest on. */
public class BasicUtilsTest {

    @Test
    public void mobileNumbers() {
        assertTrue(RegularHelper.isMobileNO("13800000001"));
        assertFalse(RegularHelper.isMobileNO("12800000001"));
        assertFalse(RegularHelper.isMobileNO("1380000000"));
        assertFalse(RegularHelper.isMobileNO(null));
    }

    @Test
    public void daysLeftAndGroupBuyEnd() {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String inTenDays = day.format(new Date(System.currentTimeMillis() + 10 * 86400000L));
        // The delta of 1 accepts anything from 9 to 11, so the time of day the test runs at cannot
        // fail it.
        assertEquals(10, DateUtils.dateDiff(inTenDays), 1);
        assertTrue(DateUtils.dateDiff("2000-01-01") < 0);
        assertEquals(0, DateUtils.dateDiff("soon"), 0);
        // 22:00 plus 12 hours rolls over to 10:00 on the next day.
        assertEquals("2026-12-18 10:00:00", DateUtils.getPtData("2026-12-17 22:00:00", 12));
    }
}
