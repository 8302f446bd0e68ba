/*
 * Shows promotion sections as a vertical list in which each section has a title and a two-column
 * grid of its goods, with one tab per section kept in step with the list. seData installs the
 * layout manager and nested adapters, rebuilds the tabs and wires two listeners. Choosing a tab
 * jumps the list so that section is at the top. After the user touches the list, scrolling moves
 * the tab indicator to the first visible section, and tagFlag keeps a tab-driven jump from moving
 * the tabs back.
 */
package com.lornenia.basic.view.custom;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lornenia.R;
import com.lornenia.bean.CustomBean;
import com.lornenia.view.goods.GoodsDetailActivity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * Description <自定义EL模板显示><br>
 */

public class CustomPromotionView extends RelativeLayout {
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private List<CustomBean> list;
    private Context context;


    public CustomPromotionView(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.custom_promotion, this);
        tabLayout = findViewById(R.id.anchor_tagContainer);
        recyclerView = findViewById(R.id.recycleview);

    }

    /**
     * True once the user touches the list and false again when a tab is chosen, so only user
     * scrolling syncs the tabs.
     */
    private boolean tagFlag = false;


    //标签索引点击 设置RecyclerView移动到的位置索引，设置顶层
    private int mToPosition;

    /**
     * Jumps without animation: offset 0 puts the section's top at the top of the list. It needs
     * the LinearLayoutManager that seData installs.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        linearLayoutManager.scrollToPositionWithOffset(position, 0);
        linearLayoutManager.setStackFromEnd(false);
    }

    /**
     * Must run before any tab is chosen; each call installs a new adapter and new tab and scroll
     * listeners.
     */
    public void seData(List<CustomBean> list) {
        this.list = list;

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new PerfectAdapter(context, R.layout.item_custom_promotion, this.list) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                CustomBean item = (CustomBean) o;
                viewholder.setText(R.id.tv_1, item.getTitle());
                RecyclerView rv_drug=(RecyclerView)viewholder.getView(R.id.rv_drug);
                rv_drug.setLayoutManager( new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                // The grid's goods come from the section at this holder's position in the shared
                // list.
                rv_drug.setAdapter(new PerfectAdapter(CustomPromotionView.this.context, R.layout.item_explosiveproduct, CustomPromotionView.this.list.get(viewholder.getPosition()).getList()) {
                    @Override
                    public void setData(PerfectViewholder holder, Object o) {
                        final CustomBean children = (CustomBean) o;
                        GlideUtils.setImage(children.getImage_url(), (ImageView) holder.getView(R.id.adapter_explosive_img), false);
                        holder.setText(R.id.adapter_explosive_goodname, children.getName());
                        holder.setText(R.id.adapter_explosive_gg, children.getSpace() + "\n" + "库存：" + children.getStock() + "\n" + "效期：" + children.getXiaoqi());
                        holder.setText(R.id.adapter_explosive_cd, children.getPlace());
                        // The sale price is shown only to logged-in users; others see a login
                        // prompt instead.
                        holder.setText(R.id.adapter_explosive_hdjiage, SharedPreferencesUtils.init().isLogin() ? children.getSale() : "价格登录可见");
                        holder.itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppManager.activity.startActivity(new Intent(AppManager.activity, GoodsDetailActivity.class)
                                        .putExtra("articleid",children.getId()));
                            }
                        });
                    }
                });

            }
        });
        // Tabs are added in list order, so a tab's index matches the section position used for
        // scrolling.
        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }
        //设置tab
        for (CustomBean ca : list) {
            tabLayout.addTab(tabLayout.newTab().setText(ca.getTitle()));
        }


        // Returning false leaves the touch to the RecyclerView, so scrolling still works after the
        // flag is set.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tagFlag = true;
                return false;
            }
        });


        //标签索引点击事件处理
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tagFlag = false;
                mToPosition = tab.getPosition();
                smoothMoveToPosition(recyclerView, mToPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Choosing the current tab again jumps back to its section.
                onTabSelected(tab);
            }
        });

        //RecyclerView滚动事件处理
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Moves the tab indicator to the first visible section without selecting the tab,
                // so the tab listener does not jump the list again.
                if (tagFlag) {
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    //同步选中第一个可见项对应的标签
                    tabLayout.setScrollPosition(position, 0, true);
                }
            }
        });
    }

}
