/*
 * Fetches promotional product groups for the logged-in user and shows them in a
 * CustomPromotionView that sits inside a SmartRefreshLayout. onCreate binds the views, sets the
 * toolbar title from the "type" intent extra and registers initList as the pull-down handler.
 * onResume calls autoRefresh each time the screen becomes visible, and that runs initList. The
 * response's "Result" array is parsed into CustomBean groups, each holding child CustomBeans,
 * collected in the shared list field and then handed to the view.
 */
package com.lornenia.view.explosiveproducts;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.view.custom.CustomPromotionView;
import com.lornenia.bean.CustomBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 促销活动
 */
public class SalesPromotionActivity extends BaseActivity {

    /**
     * Holds the "type" intent extra and is used only as the toolbar title; it is null when the
     * extra is absent.
     */
    private String TYPE = "";

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cvSale)
    CustomPromotionView cvSale;
    /**
     * Shared list of groups, cleared and refilled on every successful response, so it holds only
     * the latest load.
     */
    private List<CustomBean> list = new ArrayList<>();

    private void initList() {
        // The request body is a JSON object built by string concatenation, with a single key
        // userid taken from the "id" preference.
        HttpHelperV2.setValue("http://203.0.113.10:8081/jiekou/app_baopin_list.ashx",
                "{\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String s) {
                        // A network failure ends the refresh animation as failed; the list and the
                        // view keep their previous content.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        // Stays false unless parsing completes, so the finally block reports
                        // success to the layout only in that case.
                        boolean parsed = false;
                        try {
                            // Cleared before parsing, so a JSONException partway through leaves
                            // list holding only the groups parsed before it.
                            list.clear();
                            JSONArray array = jsonObject.getJSONArray("Result");
                            // Each Result entry becomes one group with a trimmed title and
                            // children built from its own "list" array.
                            for (int a = 0; a < array.length(); a++) {
                                JSONObject object = array.getJSONObject(a);
                                CustomBean customBean = new CustomBean();
                                customBean.setTitle(object.getString("title").trim());
                                JSONArray childArray = object.getJSONArray("list");
                                List<CustomBean> childdList = new ArrayList<>();
                                for (int b = 0; b < childArray.length(); b++) {
                                    JSONObject childObject = childArray.getJSONObject(b);
                                    CustomBean customBean1 = new CustomBean();
                                    customBean1.setImage_url(childObject.getString("img_url_w"));
                                    customBean1.setName(childObject.getString("sub_title").trim());
                                    customBean1.setSpace(childObject.getString("drug_spec").trim());
                                    customBean1.setPlace(childObject.getString("factories_choosing").trim());
                                    customBean1.setId(childObject.getString("article_id"));
                                    customBean1.setStock(childObject.getString("stock_quantity"));
                                    customBean1.setXiaoqi(childObject.getString("valdate"));
                                    // Price text gets the SymbolHelp.rmb prefix, so a price of
                                    // "12.5" is stored as that symbol followed by 12.5.
                                    customBean1.setSale(SymbolHelp.rmb + childObject.getString("price"));
                                    childdList.add(customBean1);
                                }
                                customBean.setList(childdList);
                                list.add(customBean);
                            }

                            // An empty Result does not call seData, so the view keeps whatever it
                            // showed before.
                            if (list.size() > 0) {
                                cvSale.seData(list);
                            }
                            parsed = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ShowUtils.showLog(e.toString());
                        } finally {
                            // Runs after success and after a caught JSONException alike, ending
                            // the animation with the matching result.
                            refreshLayout.finishRefresh(parsed);
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_promotion);
        ButterKnife.bind(this);
        TYPE = getIntent().getStringExtra("type");
        setToolBar(TYPE);
        // Each pull-down reloads the whole list in one request; there is no paging here.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initList();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display after onCreate and on every return from another screen, so data
        // loads without a pull gesture.
        refreshLayout.autoRefresh();
    }
}
