/*
 * Carries one event as a pair of an integer kind and a text payload; the FLAG_ constants are the
 * kind values, and the constructor sets both fields.
 */
package com.lornenia.receiver;

public class MsgEvent {
        public static final int FLAG_BANNER = 0;        //广告消息
        public static final int FLAG_PASSWORD = 1;      //修改密码消息
        public static final int FLAG_LOGIN = 2;         //登录消息
        public static final int FLAG_INSTALL_CLOSE = 3;
        public static final int FLAG_INSTALL_SUCESS = 4;
        public static final int FLAG_CAR_NUM = 6;       //购物车数量
        public static final int FLAG_WXLOGIN = 7;       //微信登录
        public static final int FLAG_UPDATE = 8;
        public static final int FLAG_PAY = 9;           //支付回调


        /**
         * Both fields are public and mutable; the constructor always overwrites the 0 default.
         */
        public int flag = 0;
        public String msg;

        public MsgEvent(int flag, String msg) {
            this.flag = flag;
            this.msg = msg;
        }
}
