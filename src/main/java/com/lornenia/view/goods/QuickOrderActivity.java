/*
 * Shows two tabbed pages in a pager, quick order and order history, under a title taken from the
 * intent. When the title is 订货历史 the tab strip is hidden and the history page is shown. Otherwise
 * the tabs are linked to the pager and it opens on the first page. The cart icon opens
 * HomeActivity with "mine" set to "3" and closes this screen.
 */
package com.lornenia.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lornenia.R;
import com.lornenia.adapter.TabPagerAdapter;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.FragmentEntity;
import com.lornenia.fragment.CgqdFragment;
import com.lornenia.fragment.KsxdFragment;
import com.lornenia.view.main.HomeActivity;

import java.util.ArrayList;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.view.APSTSViewPager;

public class QuickOrderActivity extends BaseActivity {
    @BindView(R.id.tl_order)
    SlidingTabLayout tlOrder;
    @BindView(R.id.vp_order)
    APSTSViewPager vpOrder;
    private ArrayList<FragmentEntity> fList = new ArrayList<>();
    private String title = "快速下单";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_order);
        ButterKnife.bind(this);
        // A missing "title" extra keeps the default 快速下单.
        if (getIntent().getStringExtra("title") != null) {
            title = getIntent().getStringExtra("title");
        }
        setToolBar(title);
        fList.add(new FragmentEntity(KsxdFragment.instance(), "快速下单"));
        fList.add(new FragmentEntity(CgqdFragment.instance(), "订货历史"));
        // A limit of 2 keeps both pages alive while the user switches tabs.
        vpOrder.setOffscreenPageLimit(2);
        vpOrder.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fList));
        // Matched on the exact title string; any other title, including the default, shows the
        // tabbed view.
        if (title.equals("订货历史")) {
            tlOrder.setVisibility(View.GONE);
            // Index 1 is the history page, given its position in fList.
            vpOrder.setCurrentItem(1);
        } else {
            tlOrder.setViewPager(vpOrder);
            vpOrder.setCurrentItem(0);
        }

    }

    @OnClick({R.id.iv_car})
    public void onViewClicked() {
        Intent intent = new Intent(AppManager.activity, HomeActivity.class);
        intent.putExtra("mine", "3");
        startActivity(intent);
        finish();
    }
}
