/*
 * Shows one message-centre entry, started from XiaoXiActivity with the tapped row's extras.
 * onCreate takes the toolbar title from the "name" extra and the time from the "time" extra, then
 * requests the entry by "id" through MessagePresenter.getDataXxzx. getData reads content and title
 * from the top level of the response and renders the content into tvMessage with HtmlUtils. It
 * makes the text open the extracted link with an ACTION_VIEW intent, as XiaoXiDetailsActivity
 * does, but without a list array.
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

import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class XiaoXiDetailsXxzxActivity extends BaseActivity implements MessageView {
    @BindView(R.id.tv_message)
    TextView  tvMessage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private MessagePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiao_xi_details);
        ButterKnife.bind(this);
        presenter = new MessagePresenter(this);
        setToolBar(getIntent().getStringExtra("name"));
        // getData never sets tvTime, so the time shown is the one passed in by the list.
        tvTime.setText(getIntent().getStringExtra("time"));
        presenter.getDataXxzx(getIntent().getStringExtra("id"));
    }

    /**
     * Returns the href of the first <a> element: text after the 9-character <a href=" prefix, up
     * to two characters before target or title. With no anchor, content is returned; with neither
     * attribute, the text up to the closing quote of the href is returned.
     */
    private String GetHtmlUrl(String content) {
        try {
            String aa = content.substring(content.indexOf("<a"), content.indexOf("</a>")).trim();
            int f = 0;
            if (aa.indexOf("target") != -1) {
                f = aa.indexOf("target");
            } else if (aa.indexOf("title") != -1) {
                f = aa.indexOf("title");
            } else {
                f = aa.indexOf("\"", 9) + 2;
            }
            return aa.substring(9, f - 2);
        } catch (Exception e) {
            return content;
        }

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
    public void getData(JSONObject array) {
        // optString yields "" for a missing key, so an incomplete response renders empty text
        // instead of throwing.
        String content = array.optString("content");
        Log.e("TAG",content);
        HtmlUtils.init(tvMessage,content);
        tvTitle.setText(array.optString("title"));
        // Each tap runs GetHtmlUrl on the captured content; with no anchor, the whole content is
        // parsed as the URI.
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = GetHtmlUrl(content);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    // Launched through AppManager.activity; any launch failure is only logged.
                    AppManager.activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("TAG",e.toString());
                }
            }
        });
    }

    @Override
    public void error(String s) {
        // Errors only show a toast, and the time taken from the extra stays on screen.
        ShowUtils.showToast(s);
    }
}
