/*
 * Shows four product sections in one scroll view, with a four-tab anchor bar kept in step in both
 * directions. Tapping a tab smooth-scrolls to its section, and scrolling after a touch moves the
 * tab indicator to the section in view. Tab index 0 to 3 corresponds to the section containers rv1
 * to rv4. Each section's RecyclerView is filled with the same sample product list; item taps open
 * GoodsDetailActivity, and the section buttons open MoreExplosiveproActivity with a title.
 */
package com.lornenia.view.explosiveproducts;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.view.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.DividerGridItemDecoration;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.ScrollChangedScrollView;

public class ExplosiveProductActivity extends BaseActivity {

    /**
     * Tab titles, in the order of the sections rv1 to rv4.
     */
    private String[] navigationTag = new String[]{"药品", "独家控销", "医疗器械", "生活用品"};

    @BindView(R.id.anchor_tagContainer)
    TabLayout anchorTagContainer;

    @BindView(R.id.anchor_bodyContainer)
    ScrollChangedScrollView anchorBodyContainer;

    @BindView(R.id.more_drug)
    Button drugBtn;
    @BindView(R.id.more_djkx)
    Button moreDjkx;
    @BindView(R.id.more_shyp)
    Button moreShyp;
    @BindView(R.id.more_ylqx)
    Button moreYlqx;

    @BindView(R.id.rv_drug)
    RecyclerView rvDrug;
    @BindView(R.id.rv_djkx)
    RecyclerView rvDjkx;
    @BindView(R.id.rv_shyp)
    RecyclerView rvShyp;
    @BindView(R.id.rv_ylqx)
    RecyclerView rvYlqx;

    /**
     * Section containers; their getTop values serve both as tab scroll targets and as
     * scroll-to-tab thresholds.
     */
    @BindView(R.id.rv1)
    RelativeLayout rv1;
    @BindView(R.id.rv2)
    RelativeLayout rv2;
    @BindView(R.id.rv3)
    RelativeLayout rv3;
    @BindView(R.id.rv4)
    RelativeLayout rv4;

    /**
     * True only after a touch-down on the content. Scroll-driven tab updates happen only while it
     * is set, so the smooth scroll started by a tab tap, which clears it, does not move the
     * indicator.
     */
    private boolean tagFlag = false;
    /**
     * Section index from the previous scroll event, used to detect a change of section.
     */
    private int lastTagIndex = 0;
    /**
     * Set once the current section has been handled, so the tab moves once per section change
     * rather than on every scrolled pixel.
     */
    private boolean content2NavigateFlagInnerLock = false;


    private List<MallBean> drugList = new ArrayList<>();


    /**
     * Clears and refills the shared drugList with four identical sample products and returns that
     * same instance.
     */
    private List<MallBean> initDrugList() {
        drugList.clear();
        for (int i = 0; i < 4; i++) {
            MallBean mallBean = new MallBean();
            mallBean.setImgname("http://img2.imgtn.bdimg.com/it/u=4113901756,795653876&fm=27&gp=0.jpg");
            mallBean.setShmc("三黄片");
            mallBean.setSpcd("山西新宝源制药有限公司");
            mallBean.setShgg("120ml");
            mallBean.setActivity("买2赠1");
            drugList.add(mallBean);
        }
        return drugList;
    }

    /**
     * 根据内容滚动位置同步导航栏选中项
     *
     * @param index
     */
    private void refreshContent2NavigationFlag(int index) {
        // Trace: moving from section 0 into 1 resets the lock and, if tagFlag is set, moves the
        // tab; further events with index 1 find the lock held and do nothing. The lock is taken
        // even when tagFlag is false, so a section reached during a tab-driven scroll is not
        // re-marked until the index changes again.
        if (lastTagIndex != index) {
            content2NavigateFlagInnerLock = false;
        }
        if (!content2NavigateFlagInnerLock) {
            content2NavigateFlagInnerLock = true;
            if (tagFlag) {
                // setScrollPosition moves the indicator without selecting the tab, so
                // onTabSelected and its scroll are not triggered.
                anchorTagContainer.setScrollPosition(index, 0, true);
            }
        }
        lastTagIndex = index;
    }

    private void scrollRefreshNavigationTag(ScrollView scrollView) {
        if (null == scrollView) {
            return;

        }
        int scrollY = scrollView.getScrollY();
        int position = 0;
        // Sections are tested from last to first, so the deepest one whose top, less 20 px, has
        // been scrolled past wins. Example: rv2 top 800 and scrollY 790 give 790 > 780, so the
        // index is 1 unless rv3 or rv4 also qualify.
        if (scrollY > rv4.getTop() - 20) {
            position = 3;
        } else if (scrollY > rv3.getTop() - 20) {
            position = 2;
        } else if (scrollY > rv2.getTop() - 20) {
            position = 1;
        } else {
            position = 0;
        }
        refreshContent2NavigationFlag(position);
    }

    private void setDJKXValue() {
        // All four set*Value methods assign the result of initDrugList, so their adapters share
        // one list instance that holds four entries after each call.
        drugList = initDrugList();
        rvDjkx.addItemDecoration(new DividerGridItemDecoration(this));
        PerfectAdapter perfectAdapter = new PerfectAdapter(activity, R.layout.item_explosiveproduct, drugList) {
            @Override
            public void setData(PerfectViewholder viewHolder, Object o) {
                MallBean mallBean = (MallBean) o;
                GlideUtils.setImage(mallBean.getImgname(), ((ImageView) viewHolder.getView(R.id.adapter_explosive_img)),
                        false);
                viewHolder.setText(R.id.adapter_explosive_goodname, mallBean.getShmc());
                viewHolder.setText(R.id.adapter_explosive_gg, mallBean.getShgg());
                viewHolder.setText(R.id.adapter_explosive_cd, mallBean.getSpcd());
                viewHolder.setText(R.id.adapter_explosive_hdjiage, mallBean.getActivity());
                // Each row opens GoodsDetailActivity through the inherited ToActivity.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToActivity(GoodsDetailActivity.class);
                    }
                });
            }

        };
        // A vertical LinearLayoutManager lays the rows out as a single column.
        rvDjkx.setLayoutManager(new LinearLayoutManager(context));
        rvDjkx.setAdapter(perfectAdapter);
        rvDjkx.setHasFixedSize(true);
        // Disabling nested scrolling leaves scrolling to the enclosing scroll view, so its scroll
        // listener sees the motion.
        rvDjkx.setNestedScrollingEnabled(false);
    }

    private void setDrugValue() {
        // Same setup as setDJKXValue, applied to the drug section's RecyclerView.
        drugList = initDrugList();
        rvDrug.addItemDecoration(new DividerGridItemDecoration(this));
        PerfectAdapter perfectAdapter = new PerfectAdapter(activity, R.layout.item_explosiveproduct, drugList) {
            @Override
            public void setData(PerfectViewholder viewHolder, Object o) {
                MallBean mallBean = (MallBean) o;
                GlideUtils.setImage(mallBean.getImgname(), ((ImageView) viewHolder.getView(R.id.adapter_explosive_img)),
                        false);
                viewHolder.setText(R.id.adapter_explosive_goodname, mallBean.getShmc());
                viewHolder.setText(R.id.adapter_explosive_gg, mallBean.getShgg());
                viewHolder.setText(R.id.adapter_explosive_cd, mallBean.getSpcd());
                viewHolder.setText(R.id.adapter_explosive_hdjiage, mallBean.getActivity());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToActivity(GoodsDetailActivity.class);
                    }
                });
            }

        };
        rvDrug.setLayoutManager(new LinearLayoutManager(context));
        rvDrug.setAdapter(perfectAdapter);
        rvDrug.setHasFixedSize(true);
        rvDrug.setNestedScrollingEnabled(false);
    }

    private void setYLQXValue() {
        // Same setup as setDJKXValue, applied to the ylqx section's RecyclerView.
        drugList = initDrugList();
        rvYlqx.addItemDecoration(new DividerGridItemDecoration(this));
        PerfectAdapter perfectAdapter = new PerfectAdapter(activity, R.layout.item_explosiveproduct, drugList) {
            @Override
            public void setData(PerfectViewholder viewHolder, Object o) {
                MallBean mallBean = (MallBean) o;
                GlideUtils.setImage(mallBean.getImgname(), ((ImageView) viewHolder.getView(R.id.adapter_explosive_img)),
                        false);
                viewHolder.setText(R.id.adapter_explosive_goodname, mallBean.getShmc());
                viewHolder.setText(R.id.adapter_explosive_gg, mallBean.getShgg());
                viewHolder.setText(R.id.adapter_explosive_cd, mallBean.getSpcd());
                viewHolder.setText(R.id.adapter_explosive_hdjiage, mallBean.getActivity());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToActivity(GoodsDetailActivity.class);
                    }
                });
            }

        };
        rvYlqx.setLayoutManager(new LinearLayoutManager(context));
        rvYlqx.setAdapter(perfectAdapter);
        rvYlqx.setHasFixedSize(true);
        rvYlqx.setNestedScrollingEnabled(false);
    }

    private void setSHYPValue() {
        // Same setup as setDJKXValue, applied to the shyp section's RecyclerView.
        drugList = initDrugList();
        rvShyp.addItemDecoration(new DividerGridItemDecoration(this));
        PerfectAdapter perfectAdapter = new PerfectAdapter(activity, R.layout.item_explosiveproduct, drugList) {
            @Override
            public void setData(PerfectViewholder viewHolder, Object o) {
                MallBean mallBean = (MallBean) o;
                GlideUtils.setImage(mallBean.getImgname(), ((ImageView) viewHolder.getView(R.id.adapter_explosive_img)),
                        false);
                viewHolder.setText(R.id.adapter_explosive_goodname, mallBean.getShmc());
                viewHolder.setText(R.id.adapter_explosive_gg, mallBean.getShgg());
                viewHolder.setText(R.id.adapter_explosive_cd, mallBean.getSpcd());
                viewHolder.setText(R.id.adapter_explosive_hdjiage, mallBean.getActivity());
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToActivity(GoodsDetailActivity.class);
                    }
                });
            }

        };
        rvShyp.setLayoutManager(new LinearLayoutManager(context));
        rvShyp.setAdapter(perfectAdapter);
        rvShyp.setHasFixedSize(true);
        rvShyp.setNestedScrollingEnabled(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, which looks up the @BindView fields in
        // the inflated layout.
        setContentView(R.layout.activity_explosive_product);
        ButterKnife.bind(this);
        setToolBar("爆品排行");

        // Tabs are added before the listener is installed, so the automatic selection of the first
        // added tab does not fire onTabSelected and scroll the content.
        refreshView();
        installListener();
        setDrugValue();
        setDJKXValue();
        setYLQXValue();
        setSHYPValue();
    }

    /**
     * 创建锚点导航栏目
     */
    public void refreshView() {
        for (String title : navigationTag) {
            anchorTagContainer.addTab(anchorTagContainer.newTab().setText(title));
        }
    }

    /**
     * 安装内容容器与导航栏目的联动监听
     */
    public void installListener() {
        /**
         * 内容容器滑动监听，同步导航栏目
         */
        anchorBodyContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touch-down re-enables scroll-to-tab syncing; returning false leaves the
                // touch to the scroll view.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tagFlag = true;
                }
                return false;
            }
        });

        anchorBodyContainer.setScrollViewListener(new ScrollChangedScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Called for every scroll change, including those from smoothScrollTo; tagFlag
                // decides whether the tab follows.
                scrollRefreshNavigationTag(scrollView);
            }

            @Override
            public void onScrollStop(boolean stopped) {

            }
        });


        /**
         * 导航栏目点击监听-滑动内容到指定view
         */
        anchorTagContainer.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing tagFlag keeps the smooth scroll below from moving the indicator until
                // the user touches the content again.
                tagFlag = false;
                int targetTop = 0;
                int i = tab.getPosition();
                switch (i) {
                    case 0:
                        // The first section scrolls to the very top; an unexpected position also
                        // leaves targetTop at 0.
                        targetTop = 0;
                        break;
                    case 1:
                        targetTop = rv2.getTop();
                        break;
                    case 2:
                        targetTop = rv3.getTop();
                        break;
                    case 3:
                        targetTop = rv4.getTop();
                        break;
                    default:
                        break;
                }
                anchorBodyContainer.smoothScrollTo(0, targetTop);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Tapping the current tab again scrolls back to its section.
                onTabSelected(tab);
            }
        });
    }

    /**
     * 栏目“更多”按钮点击
     * @param view
     */
    @OnClick({R.id.more_djkx, R.id.more_drug, R.id.more_shyp, R.id.more_ylqx})
    public void onClick(View view) {
        // Each More button maps to a page title; any other view id returns without navigating.
        String title;
        switch (view.getId()) {
            case R.id.more_drug:
                title = "更多药品";
                break;
            case R.id.more_djkx:
                title = "独家控销";
                break;
            case R.id.more_shyp:
                title = "生活用品";
                break;
            case R.id.more_ylqx:
                title = "医疗器械";
                break;
            default:
                return;
        }
        toActivity(MoreExplosiveproActivity.class,title);
    }



    /**
     * Opens the given activity with the extras "title" and "flag" set to 0.
     */
    public void toActivity(Class activityClass, String title) {
        Intent intent = new Intent(this, activityClass);
        intent.putExtra("title",title);
        intent.putExtra("flag",0);
        startActivity(intent);
    }

}
