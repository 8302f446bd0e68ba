/*
 * Posts an in-app EventBus message whose flag depends on the text: "显示" gets FLAG_INSTALL_CLOSE,
 * and any other text, null included, gets FLAG_INSTALL_SUCESS.
 */
package com.lornenia.basic.utils.brodcast;

import com.lornenia.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 应用内消息："显示" 重新显示更新窗口，"关闭" 关闭更新窗口（HomeActivity.onEvent 接收）
 */
public class MyBroadcast {

    public static void sendMsg(String msg) {
        EventBus.getDefault().post(new MsgEvent("显示".equals(msg) ? MsgEvent.FLAG_INSTALL_CLOSE : MsgEvent.FLAG_INSTALL_SUCESS, msg));
    }
}
