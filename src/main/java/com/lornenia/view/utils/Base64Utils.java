/*
 * Static helpers that convert text to and from Base64 using Android's codec, plus a UTF-8 round
 * trip. The two Base64 conversions return null for null input instead of throwing.
 */
package com.lornenia.view.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {

    /**
     * 将base64转化成String
     * @param base64String
     * @return
     */
    public static String baseConvertStr(String base64String){
        String returnStr = null;
        if(base64String != null){
            // Base64.decode throws IllegalArgumentException on malformed input, and it is not
            // caught here; the bytes become text in the platform default charset, UTF-8 on
            // Android.
            byte[] decodeByte = Base64.decode(base64String, Base64.DEFAULT);
            returnStr = new String(decodeByte);
        }
        return returnStr;
    }

    /**
     * 将String转化成base64
     * @param str
     * @return
     */
    public static String strConvertBase(String str){
        String somestr = null;
        if(str != null){
            byte[] strByte = str.getBytes();
            // Base64.DEFAULT inserts line breaks into the output, every 76 characters and after
            // the last line.
            somestr = Base64.encodeToString(strByte, Base64.DEFAULT);
        }
        return somestr;
    }

    /**
     * 转码成utf-8
     * @param str
     * @return
     */
    public static String toUtf8(String str) {
        String result = null;
        try {
            // The input must be non-null; encoding to UTF-8 and decoding it again yields an equal
            // string for well-formed text.
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
