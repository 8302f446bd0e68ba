/*
 * Maps a numeric logistics status code to its Chinese display label, used as a lookup only.
 */
package com.lornenia.view.utils;

public class LogisticsState {
    public static String returnState(int code) {
        String s = "";
        // Only codes 0 to 7 have labels; any other code falls through and returns an empty string.
        switch (code) {
            case 0:
                s = "运输中";
                break;
            case 1:
                s = "已揽收";
                break;
            case 2:
                s = "处理疑难";
                break;
            case 3:
                s = "已签收";
                break;
            case 4:
                s = "已退签";
                break;
            case 5:
                s = "正在派件";
                break;
            case 6:
                s = "已退回";
                break;
            case 7:
                s = "已转投";
                break;
        }
        return s;
    }
}
