/*
 * Checks whole strings against an email pattern and an 11-digit mobile pattern; Pattern.matches
 * throws on a null input.
 */
package zzsk.com.basic_module.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    public static boolean checkEmail(String email) {
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
    }

    /**
     * 11 位大陆手机号
     */
    public static boolean checkMobile(String mobile) {
        return Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }
}
