package com.lornenia.basic.utils;

/**
 * 正则校验
 */
public class RegularHelper {

    /**
     * 手机号：1 开头，第二位 3~9，共 11 位
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }
}
