/*
 * Builds the order screen's tabs from a status list that the presenter loads once per fragment
 * instance. initView styles the header and starts the request. getData then turns each returned
 * entry into a tab title and a MyOrderBean, and hands both to MyPagerAdapter and the tab strip.
 * Errors only show a toast.
 */
package com.lornenia.fragment;

import android.support.design.widget.AppBarLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornenia.R;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.bean.mine.MyOrderBean;
import com.lornenia.internet.iview.MyOrderStateView;
import com.lornenia.internet.presenter.MyOrderStatePresenter;
import com.lornenia.view.mine.my_order.MyPagerAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.APSTSViewPager;

public class MyOrderFragment extends BaseFragment implements MyOrderStateView {
    @BindView(R.id.tv_title1)
    TextView tvTitle;
    @BindView(R.id.tl_order)
    SlidingTabLayout mineOrderTabs;
    @BindView(R.id.vp_mine_order)
    APSTSViewPager vpMineOrder;
    @BindView(R.id.abl_toll)
    AppBarLayout ablTtoll;

    private String[] mTitles;
    /**
     * Status and name pairs in response order; each getData call appends to it without clearing.
     */
    private ArrayList<MyOrderBean> mTitleList = new ArrayList();
    private MyOrderStatePresenter presenter;

    public static MyOrderFragment instance() {
        return new MyOrderFragment();
    }
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order_v2;
    }

    @Override
    protected void initView() {
        super.initView();
        ablTtoll.setPadding(0,AppManager.getAndroidBarHeight(context),0,0);
        AppManager.setBarNoWhite(getActivity());
        tvTitle.setText("订单");
        // The status request runs only when the presenter is first created, so a recreated view
        // does not request again.
        if (presenter==null){
            presenter = new MyOrderStatePresenter(this);
            presenter.getOrderState();
        }
    }

    @Override
    public void getData(JSONObject jo) throws JSONException {
        ArrayList<String> list = new ArrayList();
        JSONArray jsonArray = jo.getJSONArray("list");
        for (int i =0;i<jsonArray.length();i++){
            JSONObject joo = (JSONObject) jsonArray.get(i);
            list.add(joo.getString("Name").trim());
            mTitleList.add(new MyOrderBean(joo.getString("Status").trim(),joo.getString("Name").trim()));
        }
        mTitles = list.toArray(new String[0]);
        vpMineOrder.setOffscreenPageLimit(mTitles.length);
        vpMineOrder.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mTitles,mTitleList));
        mineOrderTabs.setViewPager(vpMineOrder, mTitles);
        // Always opens on the first status tab.
        vpMineOrder.setCurrentItem(0);
    }
    @Override
    public void error(String errorMsg) {
        // There is no retry; the tabs stay unbuilt until the fragment is created again.
        ShowUtils.showToast(errorMsg);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
