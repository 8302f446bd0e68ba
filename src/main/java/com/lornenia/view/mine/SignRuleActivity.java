/*
 * Fetches the sign-in rules once through SignRulePresenter and renders the returned HTML into
 * tvRule with HtmlUtils. The Loading indicator is shown in start and closed in stop.
 */
package com.lornenia.view.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.HtmlUtils;
import com.lornenia.basic.view.Loading;
import com.lornenia.internet.iview.GetDataView;
import com.lornenia.internet.presenter.SignRulePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 签到规则
 */
public class SignRuleActivity extends BaseActivity implements GetDataView {
    private TextView tvRule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_rule);
        setToolBar("签到规则");
        tvRule = findViewById(R.id.tv_rule);
        // The presenter is not kept, and its results come back through this activity's GetDataView
        // callbacks.
        new SignRulePresenter(this).getData();
    }

    @Override
    public void getData(JSONObject ect) throws JSONException {
        // 规则是 data 中的 html 文本
        HtmlUtils.init(tvRule, ect.getString("data"));
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }
}
