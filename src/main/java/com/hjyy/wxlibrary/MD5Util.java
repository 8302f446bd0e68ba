/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex digits, or null on any
 * exception, such as an unknown charset.
 */
package com.hjyy.wxlibrary;

import java.security.MessageDigest;

public class MD5Util {
    /** origin 按 charsetname 编码（为空时用默认编码）后的 MD5，小写十六进制 */
    public static String MD5Encode(String origin, String charsetname) {
        try {
            byte[] bytes = charsetname == null || charsetname.isEmpty()
                    ? origin.getBytes() : origin.getBytes(charsetname);
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                // b & 0xff reads the byte as unsigned: -1 gives ff, 10 gives 0a.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
