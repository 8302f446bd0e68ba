/*
 * Turns a promotion type code into its display label, and passes anything else through trimmed.
 */
package com.lornenia.bean;

/**
 * 促销类型代码转成显示的促销标识，已是标识的原样返回
 */
public class TranType {

    public static String getCxType(String type) {
        if (type == null) return "";
        // Matching is done on the trimmed value. For example, " DMJ " matches case "DMJ" and
        // returns "满减", while a null input returns "" before the switch.
        switch (type.trim()) {
            case "DHG":
                return "换";
            case "DMZ":
                return "满赠";
            case "DMJ":
                return "满减";
            case "DZK":
                return "折扣";
            case "GZH":
                return "组合";
            case "DQG":
                return "抢购";
            case "普通":
            case "无":
                return "";
            // Unknown codes, including ones that are already labels, come back trimmed but
            // otherwise unchanged. For example, "  秒杀 " returns "秒杀".
            default:
                return type.trim();
        }
    }
}
