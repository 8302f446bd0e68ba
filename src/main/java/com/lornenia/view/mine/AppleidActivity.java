/*
 * Shows a confirmation screen built from the stored nickname and telphone values, with a visible
 * button that closes it.
 */
package com.lornenia.view.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * 绑定手机号成功后打开：显示会员名和刚绑定的手机号，“完成”关闭
 */
public class AppleidActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_info);
        setToolBar("绑定手机号");
        TextView tvInfo = findViewById(R.id.tv_info);
        // Both values are read from SharedPreferencesUtils once, at creation, so the text shows
        // what was saved before this screen opened and does not update later.
        tvInfo.setText("绑定成功\n会员名：" + SharedPreferencesUtils.init().getStringVlue("nickname")
                + "\n手机号：" + SharedPreferencesUtils.init().getStringVlue("telphone"));
        TextView btnInfo = findViewById(R.id.btn_info);
        btnInfo.setVisibility(View.VISIBLE);
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
