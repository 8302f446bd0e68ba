/*
 * Shows a refreshable list of goods that the user can filter with a search box, open as a detail
 * page, or pick for the cart through a bottom popup. A QuickOrderPresenter, created once in
 * initData, loads data for the current search text. Its callbacks getData and error refill the
 * shared list or show an error message. The adapter reads that same list instance, so updates are
 * in place followed by a notify. Views are valid only between onCreateView, which binds them, and
 * onDestroyView, which unbinds them.
 */
package com.lornenia.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.ksxd.KsxdAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lornenia.basic.view.popuwindow.OnSureClickListener;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.internet.iview.QuickOrderView;
import com.lornenia.internet.presenter.QuickOrderPresenter;
import com.lornenia.view.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class KsxdFragment extends BaseFragment implements QuickOrderView, AdapterClickListener, OnSureClickListener {

	/**
	 * The same list object is handed to KsxdAdapter, so getData must clear and refill it rather
	 * than assign a new list, or the adapter would keep showing stale rows.
	 */
	private List<GoodsBean> list = new ArrayList<>();

	@BindView(R.id.rv_data)
	RecyclerView rvData;
	@BindView(R.id.msv_data)
	MultiStateView msvData;
	@BindView(R.id.srl_data)
	SmartRefreshLayout srlData;

	@BindView(R.id.et_search)
	EditText etSearch;
	@BindView(R.id.iv_close)
	ImageView ivClose;
	@BindView(R.id.ll_search)
	LinearLayout llSearch;
	@BindView(R.id.tv_search)
	TextView tvSearch;
	Unbinder unbinder;

	/**
	 * Last submitted search text; it starts empty, so the first load and any refresh before a
	 * search both query with "".
	 */
	private String mSearchVar = "";
	private KsxdAdapter mAdapter;

	/**
	 * Called once from initData, after the views are bound, because it dereferences etSearch and
	 * tvSearch.
	 */
	private void initEdit() {
		etSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
			}
		});

		etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				// The null check keeps a focus change that is delivered after unbind has nulled
				// llSearch from failing.
				if (llSearch != null) {
					llSearch.setBackgroundResource(b ? R.drawable.dra_input_ksxd_select : R.drawable.dra_input_ksxd_unselect);
				}
			}
		});

		// A search runs only on this tap and never while typing; for example "  aspirin " is
		// trimmed to "aspirin", stored for later refreshes and sent to the presenter.
		tvSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSearchVar = etSearch.getText().toString().trim();
				presenter.getKsxdData(mSearchVar);
			}
		});

	}

	/**
	 * Only the text box is emptied; mSearchVar keeps the last submitted text, so a pull-to-refresh
	 * still uses the old query until search is tapped again.
	 */
	@OnClick(R.id.iv_close)
	public void onViewClicked() {
		etSearch.setText("");
	}

	@Override
	public void error(String msg) {
		// Passing false ends the refresh spinner as failed before the state view switches to the
		// error message.
		srlData.finishRefresh(false);
		msvData.showError(msg);
	}

	@Override
	public void addCar(String str) {
		presenter.addCar(str);
	}

	@Override
	public void addCar(JSONObject object) throws JSONException {
		// getString throws JSONException if "message" is absent, and that exception is left to the
		// caller.
		ShowUtils.showToast(object.getString("message"));
	}

	@Override
	public void addCarError(String msg) {
		ShowUtils.showToast(msg);
	}

	/**
	 * Created lazily on the first add-to-cart tap and then reused for every later one.
	 */
	private BottomPopuWindowUtils bottomPopuWindowUtils;

	/**
	 * state 0 is the add-to-cart path and state 1 opens the detail page; other values do nothing.
	 * pos indexes list, so it must still be within list's current size.
	 */
	@Override
	public void click(int state, int pos) {
		if (state == 0) {
			// Stock is compared as text, so only exactly "0" counts as sold out; a value such as
			// "0.0" would open the popup.
			if (list.get(pos).getStock().equals("0")) {
				ShowUtils.showToast("此商品已售罄");
			} else {
				if (bottomPopuWindowUtils == null) {
					bottomPopuWindowUtils = new BottomPopuWindowUtils(activity);
					bottomPopuWindowUtils.setOnSureClickListener(this);
				}
				// The dismiss listener is replaced on every open: a true flag closes the popup,
				// and a false one shows it again at the same anchor.
				bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
					@Override
					public void dismissState(boolean isShow) {
						if (isShow) {
							bottomPopuWindowUtils.dismiss();
						} else {
							bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.srl_data), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					}
				});
				bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.srl_data), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				// The popup is shown first and then filled with the tapped goods.
				bottomPopuWindowUtils.setDate(list.get(pos));
				// Dims the window behind the popup.
				MWindowManager.init(activity).lightoff();
			}
		} else if (state == 1) {
			startActivity(new Intent(activity, GoodsDetailActivity.class)
					.putExtra("articleid", list.get(pos).getArticleId()));
		}
	}

	@Override
	public void getData(JSONObject obj) throws JSONException {
		// The list is cleared first, so a response with an empty "lists" array leaves no rows.
		list.clear();
		// Only the first entry of "lists" is read, and each element of its "GoodsInfo" array
		// becomes one GoodsBean. Keys read with getString are required: a missing one throws
		// JSONException out of this method before the adapter is notified.
		final JSONArray lists = obj.optJSONArray("lists");
		if (lists.length() > 0) {
			final JSONObject string = lists.optJSONObject(0);
			final JSONArray goodsInfo = string.optJSONArray("GoodsInfo");
			for (int i = 0; i < goodsInfo.length(); i++) {
				final GoodsBean goodsBean = new GoodsBean();
				final JSONObject string2 = goodsInfo.getJSONObject(i);
				goodsBean.setGoodsName(string2.getString("Sub_Title").trim());
				goodsBean.setArticleId(string2.getString("Article_Id"));
				goodsBean.setPlace(string2.getString("Drug_Factory"));
				goodsBean.setSpace(string2.getString("Drug_Spec"));
				goodsBean.setApproval(string2.getString("ApprovalNumber"));
				// Optional keys fall back to "" instead of throwing.
				goodsBean.setsImage(string2.has("ImgUrl") ? string2.getString("ImgUrl") :"");
				goodsBean.setMediumPack(string2.getString("Min_Package"));
				goodsBean.setShowZbz(string2.getString("Zbz"));
				// Big_Package feeds both the dbz and the pack values.
				goodsBean.setDbz(string2.has("Big_Package") ? string2.getString("Big_Package") : "");
				goodsBean.setPack(string2.has("Big_Package") ? string2.getString("Big_Package") : "");
				goodsBean.setXiaoQi(string2.getString("Valdate"));
				goodsBean.setStock(string2.getString("Stock_Quantity"));
				goodsBean.setPrice(string2.getString("Price"));

				// When "Inventory" is absent, the stock string is used instead, so a
				// Stock_Quantity of "12" also gives an inventory of "12".
				goodsBean.setInventory(string2.has("Inventory") ? string2.getString("Inventory") : goodsBean.getStock().toString());

				// optString yields "" when "Limit" is missing.
				goodsBean.setLimit(string2.optString("Limit"));
				goodsBean.setCxType("");
				goodsBean.setControl("Y");
				// kxNum is set only when the key exists; otherwise it keeps whatever default
				// GoodsBean gives it.
				if (string2.has("khkxkccx")) {
					goodsBean.setKxNum(string2.getInt("khkxkccx"));
				}
				list.add(goodsBean);
			}
		}

		// A non-empty list shows state 0; an empty one sets the empty image and text and uses the
		// state that has no button.
		if (list.size() > 0) {
			msvData.setViewState(0);
		} else {
			msvData.setImageAndButton(R.drawable.ic_novalue, "没有历史信息");
			msvData.setNoButtonViewState(2);
		}

		// The adapter is notified only after the list is fully rebuilt, and the spinner then ends
		// as a success.
		mAdapter.notifyDataSetChanged();
		srlData.finishRefresh();
	}

	private QuickOrderPresenter presenter;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_recycler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binding runs after the base class has inflated the view, so the bound fields exist from
		// here until onDestroyView.
		unbinder = ButterKnife.bind(this, view);

		return view;
	}

	@Override
	protected void initData() {
		// The presenter doubles as a first-run flag, so listeners, the adapter and the initial
		// load are set up only once per fragment instance.
		if (presenter == null) {
			presenter = new QuickOrderPresenter(this);
			srlData.setOnRefreshListener(new OnRefreshListener() {
				@Override
				public void onRefresh(@NonNull RefreshLayout refreshLayout) {
					presenter.getKsxdData(mSearchVar);
				}
			});
			srlData.setNoMoreData(true);
			mAdapter = new KsxdAdapter(getContext(), list);
			mAdapter.setClickListener(this);
			rvData.setLayoutManager(new LinearLayoutManager(getContext()));
			rvData.setAdapter(mAdapter);
			rvData.setNestedScrollingEnabled(true);
			initEdit();
			// The first load always uses an empty query, matching the initial mSearchVar.
			presenter.getKsxdData("");
		}
		// Runs on every call, so the refresh layout keeps load-more turned off.
		srlData.setNoMoreData(true);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields; any callback that arrives after this must not touch them.
		unbinder.unbind();
	}

	/**
	 * The fragment takes no arguments, so this only constructs it.
	 */
	public static KsxdFragment instance() {
		KsxdFragment fragment = new KsxdFragment();
		return fragment;
	}

	@Override
	public void start() {

	}

	@Override
	public void stop() {

	}
}
