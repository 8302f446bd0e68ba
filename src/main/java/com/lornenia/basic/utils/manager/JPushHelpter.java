/*
 * Writes the push alias and tag from stored login data: the saved id and tag when logged in, and
 * empty strings otherwise. It must be called again whenever the login state changes.
 */
package com.lornenia.basic.utils.manager;

import android.content.Context;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * 推送设置：按当前登录状态设置推送别名(用户 id)和标签(tag)，退出登录后清空。
 * 应用中没有推送 SDK，别名和标签记在本机（jpush_alias / jpush_tag）。
 */
public class JPushHelpter {

    public static void setting(Context context) {
        SharedPreferencesUtils sp = SharedPreferencesUtils.init();
        boolean login = sp.isLogin();
        sp.setStringVlue("jpush_alias", login ? sp.getStringVlue("id") : "");
        sp.setStringVlue("jpush_tag", login ? sp.getStringVlue("tag") : "");
    }
}
