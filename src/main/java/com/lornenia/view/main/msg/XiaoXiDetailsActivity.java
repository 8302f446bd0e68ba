/*
 * Shows one message fetched by id. onCreate titles the toolbar from the "name" extra and asks
 * MessagePresenter.getData for the "id" extra, and the presenter answers through the MessageView
 * callbacks. getData takes the first entry of the response's "list" array, renders its Content
 * into tvMessage with HtmlUtils and fills title and time. It also makes the message text open the
 * first link found in that content with an ACTION_VIEW intent.
 */
package com.lornenia.view.main.msg;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.HtmlUtils;
import com.lornenia.basic.view.Loading;
import com.lornenia.internet.iview.MessageView;
import com.lornenia.internet.presenter.MessagePresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class XiaoXiDetailsActivity extends BaseActivity implements MessageView {
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private MessagePresenter presenter;

    private String GetHtmlUrl(String content) {
        try {
            String aa = content.substring(content.indexOf("<a"), content.indexOf("</a>")).trim();
            int f = 0;
            if (aa.indexOf("target") != -1) {
                f = aa.indexOf("target");
            } else if (aa.indexOf("title") != -1) {
                f = aa.indexOf("title");
            } else {
                // With neither attribute present, the href runs up to its closing quote.
                f = aa.indexOf("\"", 9) + 2;
            }
            return aa.substring(9, f - 2);
        } catch (Exception e) {
            return content;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi_details);
        ButterKnife.bind(this);
        presenter = new MessagePresenter(this);
        setToolBar(getIntent().getStringExtra("name"));
        presenter.getData(getIntent().getStringExtra("id"));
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
    public void getData(JSONObject object) throws JSONException {
        // getJSONArray and getJSONObject(0) throw JSONException when list is missing or empty,
        // leaving the views unfilled.
        JSONObject jsonObject=object.getJSONArray("list").getJSONObject(0);
        String content=jsonObject.getString("Content");
        Log.e("TAG",content);
        HtmlUtils.init(tvMessage,content);
        tvTitle.setText(jsonObject.getString("Title"));
        tvTime.setText(jsonObject.getString("Add_Time"));
        // The listener captures content, so each tap parses the link from this response's text.
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = GetHtmlUrl(content);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // Started through AppManager.activity rather than this activity. Any failure,
                    // such as no app handling the URI, is only logged.
                    AppManager.activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("TAG",e.toString());
                }
            }
        });

    }

    @Override
    public void error(String s) {
        // Only a toast reports the failure, and the message views stay empty.
        ShowUtils.showToast(s);
    }
}
