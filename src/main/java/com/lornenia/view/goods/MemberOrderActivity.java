package com.lornenia.view.goods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lornenia.bean.MemberBean;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.internet.iview.SearchView;
import com.lornenia.internet.presenter.SearchGoodsPresenter;
import com.lornenia.view.mine.SearchActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.ShSwitchView;

/**
 * 代客下单：为会员搜索页选中的会员（"bean"）查商品、排序、加入购物车
 */
public class MemberOrderActivity extends BaseActivity implements SearchView {
    private static final int SELECT_MEMBER = 10;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rvToll)
    RecyclerView rvToll;
    @BindView(R.id.flotBtn)
    FloatingActionButton flotBtn;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.switch_view)
    ShSwitchView switchView;
    @BindView(R.id.tvYH)
    TextView tvYH;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ck_member_order_kc)
    CheckBox ckKc;

    private SearchGoodsPresenter presenter;
    private BottomPopuWindowUtils bottomPopuWindowUtils;
    private PerfectAdapter goodsAdapter;
    private PerfectAdapter pxAdapter;
    private ArrayList<GoodsBean> rvList = new ArrayList<>();
    private ArrayList<GoodsBean> tollList = new ArrayList<>();
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isRefresh = true;
    private String mSearchVar = "";
    private String mIsKC = "";
    private String mTags = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_order);
        ButterKnife.bind(this);
        setMember((MemberBean) getIntent().getSerializableExtra("bean"));
        presenter = new SearchGoodsPresenter(this);

        tollList.add(new GoodsBean("价格", "price_u", "price_d"));
        tollList.add(new GoodsBean("厂家", "cjpx", "cjpx"));
        tollList.add(new GoodsBean("促销", "cxbs", "cxbs"));
        pxAdapter = new PerfectAdapter(activity, R.layout.item_goods_px, tollList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final GoodsBean bean = (GoodsBean) o;
                TextView teSelect = viewholder.getView(R.id.teSelect);
                teSelect.setText(bean.getFxzd());
                boolean selected = mTags.equals(bean.getZpx()) || mTags.equals(bean.getDpx());
                teSelect.setTextColor(getResources().getColor(selected ? R.color.limegreen : R.color.gray));
                teSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 同一排序再点一次换方向
                        mTags = mTags.equals(bean.getZpx()) ? bean.getDpx() : bean.getZpx();
                        pxAdapter.notifyDataSetChanged();
                        refreshLayout.autoRefresh();
                    }
                });
            }
        };
        rvToll.setLayoutManager(new GridLayoutManager(context, 3));
        rvToll.setAdapter(pxAdapter);

        goodsAdapter = new PerfectAdapter(activity, R.layout.item_goods, rvList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                final GoodsBean goods = (GoodsBean) o;
                GlideUtils.setImage(goods.getsImage(), (ImageView) holder.getView(R.id.itemImage), false);
                holder.setVisible(R.id.itemimageJiaGao, false);
                holder.setVisible(R.id.itemimageQueHuo, false);
                holder.setText(R.id.teGoodsName, goods.getGoodsName());
                holder.setText(R.id.tv_gs, goods.getPlace());
                holder.setText(R.id.tv_gg, "规格　" + goods.getSpace() + "\n单位　" + goods.getDw());
                holder.setText(R.id.tv_xq, "效期　" + goods.getXiaoQi());
                holder.setText(R.id.tv_kc, "库存　" + goods.getInventory());
                holder.setVisible(R.id.tv_kc, ckKc.isChecked());
                holder.setVisible(R.id.tv_sq, Float.parseFloat(goods.getStock()) <= 0);
                holder.setText(R.id.tePrice, SymbolHelp.rmb + goods.getPrice());
                String cx = goods.getCxType();
                holder.setVisible(R.id.tv_cx_state, !cx.isEmpty() && !cx.equals("普通"));
                holder.setText(R.id.tv_cx_state, cx);
                holder.setVisible(R.id.cvLogin, false);
                holder.setVisible(R.id.llBuy, true);
                holder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addGoods(goods);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", goods.getArticleId()));
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(activity));
        recycleview.setAdapter(goodsAdapter);
        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                flotBtn.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
            }
        });

        tvYH.setText("显示全部");
        switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                mIsKC = isOn ? "Y" : "";
                tvYH.setText(isOn ? "显示有货" : "显示全部");
                refreshLayout.autoRefresh();
            }
        });
        // 勾选后每行显示库存
        ckKc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goodsAdapter.notifyDataSetChanged();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                isRefresh = true;
                pageIndex = 1;
                getAllData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                isRefresh = false;
                getAllData();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void setMember(MemberBean member) {
        setToolBar(member == null ? "代客下单" : "代客下单-" + member.getNick_name());
    }

    private void getAllData() {
        presenter.search(mSearchVar, mIsKC, mTags, "", "", "", "", pageIndex, pageSize, "", "", "N", "N", "N", "", "", "N");
    }

    private void addGoods(GoodsBean goods) {
        if (Float.parseFloat(goods.getStock()) <= 0) {
            ShowUtils.showToast("此商品已售罄");
            return;
        }
        if (bottomPopuWindowUtils == null) {
            bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
        }
        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
            @Override
            public void dismissState(boolean flag) {
                if (flag) {
                    bottomPopuWindowUtils.dismiss();
                } else {
                    bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }
        });
        bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        bottomPopuWindowUtils.setDate(goods);
        MWindowManager.init(activity).lightoff();
    }

    @OnClick(R.id.flotBtn)
    public void onViewClicked(View view) {
        // 回到顶部
        recycleview.smoothScrollToPosition(0);
    }

    @OnClick({R.id.ivSearchGoods, R.id.ivSearchMember})
    public void onImageViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearchGoods:
                final EditText editText = new EditText(activity);
                editText.setText(mSearchVar);
                new AlertDialog.Builder(activity).setTitle("搜索商品").setView(editText)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("搜索", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mSearchVar = editText.getText().toString().trim();
                                refreshLayout.autoRefresh();
                            }
                        }).show();
                break;
            case R.id.ivSearchMember:
                // 会员搜索页不带 "activity" 时以结果码 10 返回所选会员
                startActivityForResult(new Intent(activity, SearchActivity.class), SELECT_MEMBER);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_MEMBER && resultCode == SELECT_MEMBER && data != null) {
            setMember((MemberBean) data.getSerializableExtra("bean"));
        }
    }

    @Override
    public void getSearch(JSONObject object) throws JSONException {
        if (isRefresh) {
            rvList.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        JSONArray array = object.getJSONArray("list").getJSONObject(0).getJSONArray("GoodsInfo");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            GoodsBean bean = new GoodsBean();
            bean.setGoodsName(item.getString("Sub_Title").trim());
            bean.setArticleId(item.getString("Article_Id"));
            bean.setPlace(item.getString("Drug_Factory"));
            bean.setSpace(item.getString("Drug_Spec"));
            bean.setsImage(item.getString("ImgUrl"));
            bean.setMediumPack(item.getString("Min_Package"));
            bean.setXiaoQi(item.getString("Valdate"));
            bean.setStock(item.getString("Stock_Quantity"));
            bean.setInventory(item.getString("Inventory"));
            bean.setPrice(DecimalUtil.quLing(item.getString("Price")));
            bean.setCxType(item.getString("Cxbs"));
            bean.setFabh(item.getString("Fabh"));
            bean.setLimit(item.optString("Limit"));
            bean.setEntid(item.optString("EntId").trim());
            bean.setEntname(item.optString("EntName").trim());
            bean.setAut(item.optString("Aut").trim());
            bean.setDw(item.optString("Package_Unit").trim());
            rvList.add(bean);
        }
        refreshLayout.setNoMoreData(rvList.size() < pageIndex * pageSize);
        pageIndex++;
        if (rvList.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_no_value_2, "没有查询到商品");
        } else {
            mulState.showContent();
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSelectData(JSONObject jsonObject) {
    }

    @Override
    public void getPreselection(JSONObject jsonObject) {
    }

    @Override
    public void getSelectDataGnzz(JSONObject ect) {
    }

    @Override
    public void error(String error) {
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        if (isRefresh || rvList.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_no_value_2, error);
        } else {
            ShowUtils.showToast(error);
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
