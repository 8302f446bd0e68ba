/*
 * Shows the app name, version name and version code from AppValue in one text view under a fixed
 * title.
 */
package com.lornenia.view.main;

import android.os.Bundle;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;

import zzsk.com.basic_module.utils.AppValue;

/**
 * 版本信息：关于页“版本号”一行打开，显示应用名、版本名和版本号
 */
public class VisionCodeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_info);
        setToolBar("版本信息");
        TextView tvInfo = findViewById(R.id.tv_info);
        tvInfo.setText(AppValue.getAppName() + "\n版本：" + AppValue.getVerSionName() + "\n版本号：" + AppValue.getVerSionCode());
    }
}
