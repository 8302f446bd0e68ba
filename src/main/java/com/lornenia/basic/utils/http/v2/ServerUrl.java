/*
 * Rewrites a request URL so that only its scheme, host and port come from a system property.
 */
package com.lornenia.basic.utils.http.v2;

/**
 * 服务器地址设置：系统属性 lornenia.server（如 http://127.0.0.1:8123）有值时，
 * 请求地址的协议、主机和端口换成它，路径和参数不变；没有设置时用代码里的原地址
 */
public class ServerUrl {

    public static String of(String url) {
        String server = System.getProperty("lornenia.server");
        int start = url == null ? -1 : url.indexOf("://");
        // A null url or one without "://" is also returned as given.
        if (server == null || server.isEmpty() || start < 0) {
            return url;
        }
        int end = start + 3;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return server.replaceAll("/+$", "") + url.substring(end);
    }
}
