/*
 * Shows the remaining draw count, the rule text, a winners list that scrolls by itself, and a draw
 * button. onCreate wires the views and a LuckDrawPresenter built on this activity, then asks for
 * the count and the history. The overridden LuckDrawView callbacks fill the views. A draw result
 * carries a prize code, which is passed to getPrize, and the count and history are requested
 * again. The scroll Runnable reposts itself on the main-thread handler every 2000 ms until
 * onDestroy removes it.
 */
package com.lornenia.view.mine.luck_draw;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.adapter.LuckDrawAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.HtmlUtils;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.PrizeEntity;
import com.lornenia.internet.iview.LuckDrawView;
import com.lornenia.internet.presenter.LuckDrawPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 幸运抽奖：剩余抽奖次数、活动规则、滚动的中奖名单和抽奖按钮
 */
public class LuckdrawActivity extends BaseActivity implements LuckDrawView {
    private TextView tvCount;
    private TextView tvRule;
    private RecyclerView rvWinners;
    private LuckDrawPresenter presenter;
    /**
     * Backing list of the LuckDrawAdapter; history refills this same list in place, so the adapter
     * set in onCreate stays valid.
     */
    private final List<PrizeEntity> mList = new ArrayList<>();
    private final Handler handler = new Handler();
    /**
     * 中奖名单每 2 秒上移一行
     */
    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            // With no rows laid out, getChildAt(0) would be null. Scrolling by the first child's
            // height moves the list one row, provided rows share that height.
            if (rvWinners.getChildCount() > 0) {
                rvWinners.smoothScrollBy(0, rvWinners.getChildAt(0).getHeight());
            }
            // Reposts on every run, even when the list is empty; only removeCallbacks in onDestroy
            // ends the loop.
            handler.postDelayed(this, 2000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckdraw);
        setToolBar("幸运抽奖");
        tvCount = findViewById(R.id.tv_count);
        tvRule = findViewById(R.id.tv_rule);
        rvWinners = findViewById(R.id.rv_luck_draw);
        rvWinners.setLayoutManager(new LinearLayoutManager(this));
        rvWinners.setAdapter(new LuckDrawAdapter(this, mList));
        presenter = new LuckDrawPresenter(this);
        findViewById(R.id.btn_draw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.draw();
            }
        });
        presenter.getCount();
        presenter.getHistory();
        // The first scroll step comes 2 seconds after creation.
        handler.postDelayed(scroll, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the pending Runnable cannot touch rvWinners after the
        // activity is gone.
        handler.removeCallbacks(scroll);
        super.onDestroy();
    }

    @Override
    public void count(JSONObject ect) throws JSONException {
        // getInt throws JSONException when "count" is missing or not numeric, and the exception
        // goes back to the caller.
        tvCount.setText("剩余抽奖次数：" + ect.getInt("count"));
    }

    @Override
    public void rules(JSONObject ect) throws JSONException {
        HtmlUtils.init(tvRule, ect.getString("data"));
    }

    @Override
    public void draw(JSONObject ect) throws JSONException {
        // 抽中的是奖品编号：取奖品，并刷新次数和中奖名单
        presenter.getPrize(ect.getString("code"));
        presenter.getCount();
        presenter.getHistory();
    }

    @Override
    public void history(JSONObject ect) throws JSONException {
        // Clearing first makes each response replace the list instead of appending: 3 shown rows
        // followed by a 5-row response shows 5, not 8.
        mList.clear();
        JSONArray array = ect.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            mList.add(new PrizeEntity(obj.getString("name"), obj.getString("prize")));
        }
        rvWinners.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void prize(JSONObject ect) throws JSONException {
        // The dialog text is data.name from the response; the only button has a null listener, so
        // it just dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("恭喜中奖")
                .setMessage(ect.getJSONObject("data").getString("name"))
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void start() {
        // start and stop bracket presenter requests with the shared Loading indicator.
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
