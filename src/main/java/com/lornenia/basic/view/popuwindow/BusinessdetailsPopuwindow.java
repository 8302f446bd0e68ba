/*
 * Shows detail rows for one salesman, or for all salesmen, over a date range in a popup half the
 * screen tall. Callers use init(activity).load(...) and then showAtLocation. load fires the
 * request and returns at once, so the popup can appear with the loading text and be filled in when
 * the response arrives.
 */
package com.lornenia.basic.view.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.utils.http.UrlHelper;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.view.Views;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * 业务员业务明细弹窗：按业务员(空为全部)和起止日期查询订单汇总接口的明细，每行一条
 */
public class BusinessdetailsPopuwindow {
    private final PopupWindow popupWindow;
    private final TextView tvTitle;
    private final TextView tvDetails;

    /**
     * Private, so instances come from init. The height is half the screen's pixel height, and the
     * details text sits in a ScrollView so long results can scroll.
     */
    private BusinessdetailsPopuwindow(Activity activity) {
        popupWindow = new PopupWindow(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels / 2, true);
        LinearLayout root = (LinearLayout) popupWindow.getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        tvTitle = Views.text(activity, "", 16, Color.BLACK);
        root.addView(tvTitle);
        tvDetails = Views.text(activity, "加载中…", 14, Color.DKGRAY);
        tvDetails.setGravity(Gravity.START);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(tvDetails);
        root.addView(scrollView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public static BusinessdetailsPopuwindow init(Activity activity) {
        return new BusinessdetailsPopuwindow(activity);
    }

    public BusinessdetailsPopuwindow load(String salesman, String startDate, String endDate) {
        // An empty salesman means all salesmen, both in the title and in the request's values
        // field; salesman must not be null, since isEmpty is called on it.
        tvTitle.setText((salesman.isEmpty() ? "全部业务员" : salesman) + "  " + startDate + "至" + endDate);
        // login_id comes from the stored "id" preference, and each value is quoted and escaped
        // with JSONObject.quote.
        String body = "{\"type\":\"业务明细\",\"login_id\":" + JSONObject.quote(SharedPreferencesUtils.init().getStringVlue("id"))
                + ",\"values\":" + JSONObject.quote(salesman) + ",\"s_rq\":" + JSONObject.quote(startDate)
                + ",\"e_rq\":" + JSONObject.quote(endDate) + "}";
        HttpHelperV2.setValue(UrlHelper.DDHZ, body).loadDateV2(new OnLoadResult() {
            @Override
            public void loadValue(JSONObject json) throws JSONException {
                // The rows are the first inner array of Result; a missing Result or an empty outer
                // array throws JSONException here.
                JSONArray rows = json.getJSONArray("Result").getJSONArray(0);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    // Each row becomes one line of its values in row.keys() order, each followed
                    // by two spaces; e.g. {"a":"x","b":5} gives "x  5  ".
                    for (Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                        builder.append(row.get(keys.next())).append("  ");
                    }
                    builder.append('\n');
                }
                // An empty row list shows a no-data message instead of a blank area.
                tvDetails.setText(rows.length() == 0 ? "没有查询到相关数据" : builder);
            }

            @Override
            public void loadError(String error) {
                // The error message replaces the loading text.
                tvDetails.setText(error);
            }
        });
        // Returning this allows init(activity).load(...).showAtLocation(...) as one chain.
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }
}
