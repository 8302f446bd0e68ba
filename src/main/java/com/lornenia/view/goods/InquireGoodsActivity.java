/*
 * Runs a goods search screen: the search text, a barcode scan, the sort buttons, the stock and
 * points switches and a slide-in filter panel all set fields that getAllData passes to
 * SearchGoodsPresenter.search, and getSearch parses the reply into rvList for the result list. A
 * pull-to-refresh sets isRefresh and pageIndex to 1, so the reply replaces the list. A load-more
 * keeps the page counter, so rows are appended, and pageIndex grows after every reply. Filter
 * options come back through getSelectData and getSelectDataGnzz and are held in listSs and the
 * function lists until the panel turns the checked items into quoted key strings. Each row can
 * open a purchase popup, a promotion popup, a shortage dialog or a price-high dialog, and the last
 * two report through PersonPresenter.
 */
package com.lornenia.view.goods;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.lornenia.R;
import com.lornenia.adapter.SouSuoAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.DateUtils;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.dialog.ClassBean;
import com.lornenia.basic.view.dialog.ShowDialog;
import com.lornenia.basic.view.popuwindow.BottomPopuWindowUtils;
import com.lornenia.basic.view.popuwindow.ShowDatasPopuWindow;
import com.lornenia.bean.GoodsCxEntity;
import com.lornenia.bean.goods.GoodsBean;
import com.lornenia.bean.goods.MallBean;
import com.lornenia.helper.SettlementHelper;
import com.lornenia.internet.iview.PersonView;
import com.lornenia.internet.iview.SearchView;
import com.lornenia.internet.presenter.PersonPresenter;
import com.lornenia.internet.presenter.SearchGoodsPresenter;
import com.lornenia.view.main.HomeActivity;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.utils.pdazxing.ZxingBaseUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.manager.FastScrollManger;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.ShSwitchView;
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;

/**
 * 商品查询
 *
 */
public class InquireGoodsActivity extends BaseActivity implements SearchView, PersonView {


	/**
	 * Request code handed to ZxingBaseUtil.startIntent for the scanner; onActivityResult matches
	 * the returned request against it to take the scanned code.
	 */
	private final static int SAOYISAO = 17;
	@BindView(R.id.iv_top)
	ImageView                              ivTop;
	@BindView(R.id.recycleview)
	RecyclerView                           recycleview;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout                     refreshLayout;
	@BindView(R.id.switch_view)
	ShSwitchView                           switchView;
	@BindView(R.id.tvYH)
	TextView                               tvYH;
	@BindView(R.id.ll_search)
	LinearLayout                           llSearch;
	@BindView(R.id.et_search)
	EditText                               etSearch;
	@BindView(R.id.iv_search_clear)
	ImageView                              ivSearchClear;
	@BindView(R.id.mulState)
	MultiStateView                         mulState;
	@BindView(R.id.iv_car)
	ImageView                              ivCar;
	@BindView(R.id.rvToll)
    RecyclerView                           rvToll;
	@BindView(R.id.imgSys)
	ImageView                              imgSys;
	@BindView(R.id.llView)
	LinearLayout                           llView;
	/**
	 * Promotion popup, created on first use in showCxWindow and reused for every later row.
	 */
	private ShowDatasPopuWindow            mDataPopuwindows;
	private SearchGoodsPresenter           presenter;
	private PersonPresenter                mCgpresenter;
	/**
	 * Backing list of perfectAdapter; getSearch clears it on a refresh and appends to it on a
	 * load-more.
	 */
	private ArrayList<GoodsBean>           rvList       = new ArrayList<>();
	private PerfectAdapter                 perfectAdapter;
	/**
	 * Adapter for the three sort buttons, backed by tollList.
	 */
	private PerfectAdapter                 pxAdapter;
	/**
	 * Adapter for the filter groups inside the slide-in panel; it is rebuilt each time the panel's
	 * views are created.
	 */
	private PerfectAdapter                 mAdapterZt;
	/**
	 * True between start() and stop(); while a request runs, clicks on the sort buttons are
	 * ignored.
	 */
	private boolean                        isLoad       = false;
	/**
	 * Chooses how the next getSearch reply is applied: true replaces rvList, false appends to it.
	 * error() also reads it to decide between the empty state and a toast.
	 */
	private boolean                        isRefresh    = true;
	/**
	 * Sort direction flag. setEnable reads it to pick the sort key, and setUpDown flips it after
	 * each selection.
	 */
	private boolean                        isDX         = false;
	private int                            pageSize     = 20;
	/**
	 * Page to request next; reset to 1 for a refresh and increased after every parsed reply.
	 */
	private int                            pageIndex    = 1;
	/**
	 * Stock filter sent with each search: "N" from onCreate, then "Y" or "" depending on the
	 * switch.
	 */
	private String                         mIsKC        = "";
	private String                         mSearchVar   = "";
	/**
	 * Sort key sent with the search, taken from tollList by setEnable.
	 */
	private String                         mTags        = "";
	private String                         mCategoryId  = "";
	//排序类
	private ArrayList<GoodsBean>           tollList     = new ArrayList<>();
	//筛选
	private String                         mCxbs        = "";
	/**
	 * Filter strings filled by getSsData from the checked items of listSs groups 0, 1 and 2
	 * respectively (mCxbs above, then this field and mJiXing).
	 */
	private String                         mCflx        = "";
	private String                         mJiXing      = "";
	/**
	 * Id chosen in the function picker; the empty string means no function filter.
	 */
	private String                         mFunction    = "";
	private String                         mFunctionName      = "";
	/**
	 * Points filter, "Y" or "N", set by mSwitchJf.
	 */
	private String                         mIsJf      = "N";
	/**
	 * Sort button currently highlighted, so the next selection can grey it out and can tell a
	 * repeat click from a new button.
	 */
	private TextView                       lastText;
	/**
	 * Last choice made in the price-high dialog; it is sent with the report.
	 */
	private String                         mJaGao = "高0.1-0.5元";
	private String                         minPrice = "";
	private String                         maxPrice = "";
	/**
	 * Three "Y"/"N" flags set by the switches in the filter panel and sent with every search.
	 */
	private  String                        mShouCang="N";
	private  String                        mLiShi="N";
	private  String                        mFanKui="N";

	private BottomPopuWindowUtils              bottomPopuWindowUtils;
	/**
	 * Filter groups shown in the panel, each MallBean holding its options in getListShop(); filled
	 * by getSelectData.
	 */
	private ArrayList<MallBean>                listSs       = new ArrayList<>();
	// 条码查询
	private String                             mBarCode = "";
	private ShSwitchView                       mSwitchJf;
	/**
	 * Filter button view saved on click so getSelectDataGnzz can anchor the panel to it later.
	 */
	private View                               mViewSs;

	/**
	 * Sends one search with every current criterion. mBarCode is cleared right after the call, so
	 * a scanned code applies to that single request and later pages or refreshes go without it.
	 */
	private void getAllData() {
		presenter.search(mSearchVar, mIsKC, mTags, mCategoryId,mCxbs,mJiXing,mCflx, pageIndex, pageSize, minPrice, maxPrice, mShouCang, mLiShi, mFanKui,mFunction,mBarCode,mIsJf);
		mBarCode = "";
	}

	/**
	 * 弹出查询条件
	 * */
	private void showTiaoJianPopWindow(View view) {

		// Builds the full-screen filter panel. Every control is wired inside getChildView because
		// the views exist only once the popup inflates its layout.
		CommonPopWindow.newBuilder().setView(R.layout.item_popuwindow_tjss)
				.setAnimationStyle(R.style.DialogLeftRigth)
				.setBackgroundDrawable(new BitmapDrawable())
				.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
				.setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
					@Override
					public void getChildView(PopupWindow popupWindow, View view,
											 int layoutResId1, int layoutResId2) {

						ImageView ivReturn = view.findViewById(R.id.iv_return);//返回
						RecyclerView rxZt = view.findViewById(R.id.rv_zt);
						TextView tvChongzhi = view.findViewById(R.id.tv_chongzhi);
                        TextView tvQueren = view.findViewById(R.id.tv_queren);
						TextView tvGnzz=view.findViewById(R.id.tv_gnzz);
						// Shows the function chosen before, so reopening the panel keeps the
						// earlier choice visible.
						tvGnzz.setText(mFunctionName);
						tvGnzz.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								showOptionsPickerView(tvGnzz);
							}
						});

						EditText etMin=view.findViewById(R.id.etMin);
						EditText etMax=view.findViewById(R.id.etMax);
						// Price fields are filled from the stored bounds; the bounds are read back
						// only when the user confirms.
						etMin.setText(minPrice);
						etMax.setText(maxPrice);

						ShSwitchView switchShoucang=view.findViewById(R.id.switch_shoucang);
						ShSwitchView switchLishi=view.findViewById(R.id.switch_lishi);
						ShSwitchView switchFankui=view.findViewById(R.id.switch_fankui);

						// These switches write their flags immediately, not on confirm, so closing
						// the panel with the back arrow still keeps the changed flags for the next
						// search.
						switchShoucang.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
							@Override
							public void onSwitchStateChange(boolean isOn) {
								mShouCang=isOn?"Y":"N";
							}
						});
						switchLishi.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
							@Override
							public void onSwitchStateChange(boolean isOn) {
								mLiShi=isOn?"Y":"N";
							}
						});
						switchFankui.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
							@Override
							public void onSwitchStateChange(boolean isOn) {
								mFanKui=isOn?"Y":"N";
							}
						});
						ivReturn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {

								popupWindow.dismiss();
							}
						});
						// One row per filter group in listSs; each row holds its own four-column
						// grid of options.
						mAdapterZt=new PerfectAdapter(AppManager.activity,R.layout.item_ss_recyview,listSs) {
							@Override
							public void setData(PerfectViewholder viewholder, Object o) {
								MallBean bean = (MallBean) o;
								RecyclerView itemView = viewholder.getView(R.id.item_ry);
								TextView mTvName = viewholder.getView(R.id.tv_name);
								//分类
								final int mPosition = viewholder.getPosition();
								String name = bean.getName();
								// Only the group at position 2 can expand or collapse, and the
								// hint is added to its title only when it has more than 12
								// options. With data0, data2 and data1 all present, that position
								// is the group built from data1.
								if (mPosition==2&&bean.getListShop().size()>12) {
									name = name+"（点击展开或收缩）";
								}
								mTvName.setText(name);
								final SouSuoAdapter   adapter = new SouSuoAdapter(AppManager.activity, bean.getListShop(),mPosition);
								adapter.setClickListener(new AdapterClickListener() {
									@Override
									public void click(int position1, int position2) {
										// position1 and position2, as reported by SouSuoAdapter,
										// index the group in listSs and the option within it. The
										// checked flag is toggled on the shared bean, so getSsData
										// and a rebuilt panel both see it.
										boolean  isCheck=listSs.get(position1).getListShop().get(position2).isChecked();
										listSs.get(position1).getListShop().get(position2).setChecked(!isCheck);
										adapter.notifyItemChanged(position2);

									}
								});
								itemView.setLayoutManager(new GridLayoutManager(AppManager.activity, 4,GridLayoutManager.VERTICAL,false)) ;
								itemView.setAdapter(adapter);
								mTvName.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View view) {
										if (mPosition==2) {
											// Switches the adapter between showing all options and
											// its shorter view, then redraws the whole grid
											// because the item count changes.
											adapter.setIsAll(!adapter.isAll());
											adapter.notifyDataSetChanged();
										}
									}
								});
							}
						};
						rxZt.setLayoutManager(new LinearLayoutManager(AppManager.activity,LinearLayoutManager.VERTICAL,false));
						rxZt.setAdapter(mAdapterZt);

						// The row count only changes when listSs is rebuilt, and scrolling is left
						// to the panel's outer container.
						rxZt.setHasFixedSize(true);
						rxZt.setNestedScrollingEnabled(false);
						// 重置
                        tvChongzhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

								// Reset clears every criterion the panel controls: the checked
								// options, the three flags with their switches, the price bounds
								// and the function. No search is sent until confirm is pressed.
								for (MallBean bean : listSs){
									for (MallBean mb : bean.getListShop()){
										mb.setChecked(false);
									}
								}
								mShouCang = mLiShi = mFanKui = "N";
								switchFankui.setOn(false);
								switchLishi.setOn(false);
								switchShoucang.setOn(false);
								minPrice = maxPrice = "";
								etMin.setText(minPrice);
								etMax.setText(maxPrice);
								mFunctionName = mFunction = "";
								tvGnzz.setText(mFunctionName);
								mAdapterZt.notifyDataSetChanged();

                            }
                        });
						//查询
						tvQueren.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								// Bounds are stored as trimmed text; empty fields give "" and are
								// sent that way.
								minPrice=etMin.getText().toString().trim();
								maxPrice=etMax.getText().toString().trim();
								isRefresh=true;
								pageIndex=1;
								// getSsData must run before getAllData so the filter strings match
								// the current checks. Paging restarts so the reply replaces the
								// list.
								getSsData();
								getAllData();
								popupWindow.dismiss();

							}
						});
					}
				})
				.setBackgroundDarkEnable(true)
				.setBackgroundAlpha(0.7f)
				.build(AppManager.activity)
				.showAsLeft(view);
	}
	/**
	 * Selects the sort at position. Example: a first click on a button finds isDX false, takes
	 * getZpx and shows the down arrow, after which setUpDown sets isDX to true. A second click on
	 * the same button takes getDpx and shows the up arrow. Clicking a different button forces isDX
	 * back to false first. autoRefresh then reloads from page 1 through the refresh listener.
	 */
	private void setEnable(TextView teSelect, int position) {
		if (lastText != null) {
			lastText.setTextColor(getResources().getColor(R.color.gray));
			lastText.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
		}
		if (lastText != teSelect) {
			isDX = false;
		}
		mTags = isDX?tollList.get(position).getDpx():tollList.get(position).getZpx();
		setUpDown(teSelect);
		refreshLayout.autoRefresh();
	}

	private void setUpDown(final TextView teSelect) {
		// The arrow follows the direction just used: up when isDX is true, down when it is false.
		// The flip at the end prepares the other direction for a repeat click.
		final Drawable up = isDX?
				getResources().getDrawable(R.drawable.ic_arrow_drop_up_green_500_24dp):
				getResources().getDrawable(R.drawable.ic_arrow_drop_down_green_500_24dp);
		teSelect.setTextColor(getResources().getColor(R.color.limegreen));
		teSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
		lastText = teSelect;
		isDX = !isDX;
	}


	/**
	 * 初始化排序RecycleView
	 * */
	private void initTollRv() {
		// Each entry keeps a label and two sort keys; the constructor arguments become the values
		// that setEnable reads through getZpx and getDpx.
		tollList.add(new GoodsBean("价格", "price_u", "price_d"));
		tollList.add(new GoodsBean("厂家", "cjpx","cjpx"));
		tollList.add(new GoodsBean("促销", "cxbs","cxbs"));

	}

	/**
	 * Takes the box text as the keyword and starts a refresh, which goes through onRefresh to page
	 * 1.
	 */
	private void search() {
		mSearchVar = etSearch.getText().toString();
		refreshLayout.autoRefresh();
	}

	/**
	 * Joins the keys of the checked options of each group as quoted, comma-separated text.
	 * Example: checked keys a and b give "'a','b'", and no checked key gives "". The target field
	 * is chosen by position in listSs, so the mapping assumes the group order set by
	 * getSelectData.
	 */
	private void getSsData(){
		for (int i = 0; i < listSs.size(); i++){
			MallBean bean = listSs.get(i);
			String shopStr = "";
			for (int k = 0; k< bean.getListShop().size(); k++){
				MallBean shopBean = bean.getListShop().get(k);
				if(shopBean.isChecked()){
					shopStr = shopStr + "'" + shopBean.getKey() + "',";
				}
			}
			if (shopStr.length()>0){
				// Drops the comma left after the last key.
				shopStr = shopStr.substring(0, shopStr.length()-1);
			}
			if (i == 0){
				mCxbs = shopStr;
			}else if (i == 1){
				mCflx = shopStr;
			}else if (i ==2){
				mJiXing = shopStr;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {


		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquire_goods);
		ButterKnife.bind(this);
		// The top bar is padded by the system bar height so the search row is drawn below it.
		AppManager.setBarWhite(this);
		// This switch is looked up by hand; the other views are bound by ButterKnife on the line
		// above.
		mSwitchJf=findViewById(R.id.switch_jf);
		llSearch.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
		presenter = new SearchGoodsPresenter(this);
		mCgpresenter = new PersonPresenter(this);
		switchView.setOn(false);
		tvYH.setText("显示全部");
		// The stock filter starts as "N" while the switch shows off; once the user toggles the
		// switch, off sends "" instead.
		mIsKC = "N";

		// A keyword or category passed by the opening screen seeds the first search, which the
		// default sort selection in pxAdapter starts.
		if (getIntent().hasExtra("spvar")) {
			mSearchVar = getIntent().getStringExtra("spvar");
		}
		if (getIntent().hasExtra("categoryid")) {
			mCategoryId = getIntent().getStringExtra("categoryid");
		}

		initTollRv();
		recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@SuppressLint("RestrictedApi")
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// The back-to-top button shows only while the list can still scroll up, that is,
				// when it is not at its first row.
				ivTop.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
			}
		});
		switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
				if (isOn) {
					tvYH.setText("显示有货");
					mIsKC = "Y";
				} else {
					tvYH.setText("显示全部");
					mIsKC = "";
				}
				refreshLayout.autoRefresh();
			}
		});
		mSwitchJf.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
			@Override
			public void onSwitchStateChange(boolean isOn) {
					mIsJf = isOn?"Y":"N";
					refreshLayout.autoRefresh();

			}
		});
		// Both paths go through getAllData. A refresh resets the page to 1 and marks the reply as
		// a replacement, while load-more keeps the page that the last reply already advanced.
		refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				isRefresh = true;
				pageIndex = 1;
				getAllData();
			}

			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				isRefresh = false;
				getAllData();
			}
		});

		pxAdapter = new PerfectAdapter(activity, R.layout.item_goods_px, tollList) {
			@Override
			public void setData(PerfectViewholder viewholder, Object o) {
				GoodsBean bean = (GoodsBean) o;
				final TextView teSelect = (TextView) viewholder.getView(R.id.teSelect);
				teSelect.setText(bean.getFxzd());
				// Binding the third sort button selects it as the default and starts a refresh,
				// which is what loads the first page.
				if (viewholder.getPosition() == 2) {
					setEnable(teSelect, 2);
				}
				teSelect.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Ignores sort clicks while a search is in flight, so the direction and
						// key can't change under a pending reply.
						if (!isLoad) {
							setEnable(teSelect, viewholder.getPosition());
						}
					}
				});
			}
		};
		rvToll.setLayoutManager(new GridLayoutManager(context, 3));
		rvToll.setAdapter(pxAdapter);

		perfectAdapter = new PerfectAdapter(activity, R.layout.item_goods, rvList) {
			@Override
			public void setData(final PerfectViewholder viewholder, Object o) {
				GoodsBean bean = (GoodsBean) o;
				ImageView itemImage = (ImageView) viewholder.getView(R.id.itemImage);
				TextView tvCxState = (TextView) viewholder.getView(R.id.tv_cx_state);
				TextView tvCxMx = (TextView) viewholder.getView(R.id.tv_cx_mx);
				GlideUtils.setImage(bean.getsImage(), itemImage, false);
				viewholder.getView(R.id.llBuy).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPopuWindow(bean);

					}
				});
				viewholder.getView(R.id.itemImageAdd).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPopuWindow(bean);
					}
				});
				// Inventory and medium pack must be numeric strings, because Float.parseFloat
				// throws on anything else. The shortage mark shows when inventory is below one
				// medium pack, for example 3 against 10.
				float kc = Float.parseFloat(bean.getInventory());
				float middle = Float.parseFloat(bean.getMediumPack());

				if(kc < middle){
					viewholder.getView(R.id.itemimageQueHuo).setVisibility(View.VISIBLE);
				}else{
					viewholder.getView(R.id.itemimageQueHuo).setVisibility(View.GONE);
				}
				viewholder.getView(R.id.itemimageJiaGao).setVisibility(View.VISIBLE);
				viewholder.getView(R.id.itemimageQueHuo).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showQueHuoDialog(bean);
					}
				});
				viewholder.getView(R.id.itemimageJiaGao).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showJiaGaoPopuWindow(v,bean);
					}
				});
				TextView teGoodsName = (TextView) viewholder.getView(R.id.teGoodsName);
				TextView tvGs = (TextView) viewholder.getView(R.id.tv_gs);
				TextView tvGg = (TextView) viewholder.getView(R.id.tv_gg);
				TextView tvXq = (TextView) viewholder.getView(R.id.tv_xq);
				TextView tvKc=  (TextView) viewholder.getView(R.id.tv_kc);
				RelativeLayout rlCx=viewholder.getView(R.id.rl_cx);
				TextView teOldPrice = viewholder.getView(R.id.tv_oldprice);
				TextView teGoodsTs = (TextView) viewholder.getView(R.id.teGoodsTs);
				// The red flag colours five texts red. The expiry check below then overrides the
				// name and expiry colours, so with an expiry of 360 days or more these two turn
				// black again even on a red item.
				if (bean.getRed().equalsIgnoreCase("y")) {
					teGoodsName.setTextColor(Color.RED);
					tvGs.setTextColor(Color.RED);
					tvGg.setTextColor(Color.RED);
					tvXq.setTextColor(Color.RED);
					tvKc.setTextColor(Color.RED);
				} else {
					teGoodsName.setTextColor(Color.BLACK);
					tvGs.setTextColor(Color.BLACK);
					tvGg.setTextColor(Color.BLACK);
					tvXq.setTextColor(Color.BLACK);
					tvKc.setTextColor(Color.BLACK);
				}
				// An expiry that DateUtils.dateDiff puts under 360 shows the name and expiry in
				// red.
				if (DateUtils.dateDiff(bean.getXiaoQi()) < 360) {
					teGoodsName.setTextColor(Color.RED);
					tvXq.setTextColor(Color.RED);
				}else{
					teGoodsName.setTextColor(Color.BLACK);
					tvXq.setTextColor(Color.BLACK);
				}
				teGoodsName.setText(bean.getGoodsName());
				tvGs.setText(bean.getPlace());
				tvGg.setText("规格　" + bean.getSpace()+"\n"+"单位　"+bean.getDw());
				tvXq.setText("效期　" + bean.getXiaoQi());
				String kuCun=bean.getInventory();
				String lingShou=bean.getLshj();
				// Stock is replaced by the member-only text when the limit flag is "Y"; the retail
				// price and the points are shown as they came.
				tvKc.setText("库存　"+ (bean.getLimit().equals("Y")?"会员可见":kuCun)+"\n"+"零售　"+ SymbolHelp.rmb+lingShou+"\n"+"积分　"+ bean.getJfxs());

				// The sold-out mark shows when the stock quantity is zero or below; this value
				// must be numeric as well.
				viewholder.setVisible(R.id.tv_sq, Float.parseFloat(bean.getStock())<=0);

				viewholder.setText(R.id.tePrice,SymbolHelp.rmb+bean.getPrice());

				viewholder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid",bean.getArticleId()));
					}
				});

				CardView cvLogin = (CardView)viewholder.getView(R.id.cvLogin);
				LinearLayout llBuy = (LinearLayout)viewholder.getView(R.id.llBuy);

				/**
				 * 限购情况判断区域
				 * limit == Y 代表为会员可见
				 */
				if(SharedPreferencesUtils.init().isLogin() && !bean.getLimit().equals("Y")){   //已经登陆
					// Inside this branch the limit is never "Y", so this mark is always hidden
					// here.
					viewholder.setVisible(R.id.iv_xg,bean.getLimit().equals("Y"));
					cvLogin.setVisibility(View.GONE);
					rlCx.setVisibility(View.VISIBLE);
					llBuy.setVisibility(View.VISIBLE);
				}else{
					cvLogin.setVisibility(View.VISIBLE);
					rlCx.setVisibility(View.GONE);
					cvLogin. setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							startActivity(new Intent(activity, LogInActivity.class));
						}
					});
					llBuy.setVisibility(View.GONE);
				}

				boolean isShowLastBuy = bean.isHistory();
				View view_lastBuy = viewholder.getView(R.id.iv_goods_lastbuy);
				if(isShowLastBuy){
					view_lastBuy.setVisibility(View.VISIBLE);
				}else{
					view_lastBuy.setVisibility(View.GONE);
				}

				String ss=bean.getCxType();
				// An empty type, the plain type or the limit flag hides the promotion area.
				// Otherwise the first entry of the promotion list supplies the detail text, and
				// getSearch always puts exactly one entry there.
				if(ss.isEmpty()||ss.equals("普通")||bean.getLimit().equals("Y")) {
					tvCxState.setVisibility(View.GONE);
					teOldPrice.setVisibility(View.GONE);
					rlCx.setVisibility(View.GONE);
				}else {
					tvCxState.setText(ss);
					tvCxMx.setText(bean.getCxList().get(0).getCxremark());
					tvCxState.setVisibility(View.VISIBLE);
					rlCx.setVisibility(View.VISIBLE);
				}

				rlCx. setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						showCxWindow(bean.getCxList());
					}
				});
			}
		};

		// Nested scrolling is disabled, so the list's scroll events are not passed on to the outer
		// layout.
		recycleview.setLayoutManager(new FastScrollManger(activity, LinearLayoutManager.VERTICAL, false));
		recycleview.setAdapter(perfectAdapter);
		recycleview.setNestedScrollingEnabled(false);


		etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action runs a search. Returning false leaves the
				// action to the default handling as well.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					search();
				}
				return false;
			}
		});
	}



	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									@Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing result Intent is ignored, as when the scanner is left without a result.
		if(data!=null) {
			switch (requestCode) {
				case SAOYISAO:
					String mark = data.getStringExtra("result");
					// The scanned code becomes the one-shot barcode criterion and is shown in the
					// box. mSearchVar is left unchanged, so the previous keyword is still sent
					// with it. Fetching directly from page 1 skips the refresh animation.
					mBarCode =   mark;
					etSearch.setText(mark);
					isRefresh = true;
					pageIndex = 1;
					getAllData();
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 展示促销界面
	 * */
	private void showCxWindow(ArrayList<GoodsCxEntity> list){
		// Both branches show the popup before passing the list, so the first display and later
		// ones follow the same order; only creation differs.
		if(mDataPopuwindows==null){
			mDataPopuwindows=new ShowDatasPopuWindow(activity);
			mDataPopuwindows.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			mDataPopuwindows.setData(list);
		}else{
			mDataPopuwindows.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			mDataPopuwindows.setData(list);
		}
		// Dims the screen behind the popup.
		MWindowManager.init(activity).lightoff();
	}

	/**
	 * 显示底部弹窗--加入采购单
	 * */
	private void showPopuWindow(final GoodsBean bean){

		// Buying is refused with a toast when the purchase relation is "N", when it is "X", or
		// when stock is zero or less; this is checked in that order. Only after that is the popup
		// created, once, and reused.
		if(bean.getAut().equals("N")) {
			ShowUtils.showToast("未与" + bean.getEntname() + "建立采购关系,请建立采购关系后购买");
			return;
		} else if (bean.getAut().equals("X")) {
			ShowUtils.showToast("采购关系申请待审核,请耐心等待");
			return;
		} else if (Float.parseFloat(bean.getStock()) <= 0) {
			ShowUtils.showToast("此商品已售罄");
			return;
		}
		if(bottomPopuWindowUtils==null){
			bottomPopuWindowUtils=new BottomPopuWindowUtils(activity);
		}

		// The listener is set again on every call. A true state dismisses the popup and false
		// shows it again at the bottom.
		bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
			@Override
			public void dismissState(boolean ture) {
				if (ture){
					bottomPopuWindowUtils.dismiss();
				}else {
					bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				}
			}
		});

		bottomPopuWindowUtils.showAtLocation(activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		bottomPopuWindowUtils.setDate(bean);
		MWindowManager.init(activity).lightoff();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Rows are rebound when the screen comes back, so per-row state read at bind time, such as
		// the login check, is shown current.
		perfectAdapter.notifyDataSetChanged();
	}

	@Override
	public void getSearch(JSONObject object) throws JSONException {

		// A refresh drops the old rows before parsing, so the new page replaces them.
		if (isRefresh) {
			rvList.clear();
			refreshLayout.finishRefresh();
		} else {
			refreshLayout.finishLoadMore();
		}

		// Rows sit under list[0].GoodsInfo. Fields read with getString must exist or a
		// JSONException is thrown, while optString fields fall back to "".
		JSONArray array1=object.getJSONArray("list").getJSONObject(0).getJSONArray("GoodsInfo");
		for (int i = 0; i < array1.length(); i++) {
			GoodsBean bean = new GoodsBean();
			JSONObject object1 = array1.getJSONObject(i);
			bean.setGoodsName(object1.getString("Sub_Title").trim());
			bean.setArticleId(object1.getString("Article_Id"));
			bean.setPlace(object1.getString("Drug_Factory"));
			bean.setSpace(object1.getString("Drug_Spec"));
			bean.setApproval(object1.getString("ApprovalNumber"));
			bean.setsImage(object1.getString("ImgUrl"));
			bean.setMediumPack(object1.getString("Min_Package"));
			bean.setShowZbz(object1.getString("Zbz"));
			bean.setPack(object1.getString("Big_Package"));
			bean.setXiaoQi(object1.getString("Valdate"));
			bean.setStock(object1.getString("Stock_Quantity"));
			bean.setPrice(DecimalUtil.quLing(object1.getString("Price")));
			bean.setCxType(object1.getString("Cxbs"));
			bean.setFabh(object1.getString("Fabh"));
			bean.setLimit(object1.optString("Limit"));
			bean.setInventory(object1.getString("Inventory"));
			bean.setEntid(object1.optString("EntId").trim());
			bean.setEntname(object1.optString("EntName").trim());
			bean.setAut(object1.optString("Aut").trim());
			bean.setDw(object1.optString("Package_Unit").trim());
			bean.setLshj(object1.optString("ProposalPrice").trim());

			// Each item gets a one-entry promotion list built from its type and its optional
			// description, which defaults to "".
			ArrayList<GoodsCxEntity> list = new ArrayList<>();

			String cxType=object1.getString("Cxbs");
			String cxDescribe= object1.has("Describe") ?object1.getString("Describe"): "";
			GoodsCxEntity goodsCxEntity=new GoodsCxEntity(cxType,cxDescribe);
			list.add(goodsCxEntity);
			bean.setCxList(list);
			bean.setJfxs(object1.optString("jfxs"));
			rvList.add(bean);

		}
		// Example: pageIndex 2, pageSize 20 and 35 rows give 40 > 35, so no-more-data is set. With
		// exactly 40 rows, load more stays enabled.
		if (pageIndex * pageSize > rvList.size()) {
			refreshLayout.setNoMoreData(true);
		} else {
			refreshLayout.setNoMoreData(false);
		}
		// An empty list after parsing shows the empty state with its message; otherwise the
		// content view shows.
		if (rvList.size() == 0) {
			mulState.setEmpty(R.drawable.ic_no_value_2, "没有查询到商品");
		} else {
			mulState.showContent();
		}

		if (isRefresh) {
			refreshLayout.finishRefresh(true);
		} else {
			refreshLayout.finishLoadMore(true);
		}
		// Advanced after every parsed reply, so the next load-more asks for the following page.
		// Example: a refresh loads page 1 and leaves pageIndex at 2.
		pageIndex++;

		perfectAdapter.notifyDataSetChanged();
	}

	@Override
	public void updateImg(JSONObject object) {

	}

	@Override
	public void getXxNum(JSONObject object) {

	}

	@Override
	public void getSelectData(JSONObject object) {
		// Rebuilds the filter groups in the order data0, data2, data1. A missing array leaves its
		// group out, which moves the later groups to lower positions in listSs. Every option
		// starts unchecked.
		listSs.clear();
		List<MallBean>  huodongList = new ArrayList<>();
		List<MallBean>  dosageFList = new ArrayList<>();
		List<MallBean>  dosageList = new ArrayList<>();
		List<MallBean>  cateList = new ArrayList<>();


		//活动
		JSONArray jsonArray0 = object.optJSONArray("data0");
		if (jsonArray0 != null){
			for (int i = 0; i < jsonArray0.length() ; i++){
				JSONObject jsonObject0 = jsonArray0.optJSONObject(i);
				MallBean mallBean = new MallBean();
				mallBean.setKey(jsonObject0.optString("key"));
				mallBean.setValue(jsonObject0.optString("value"));
				mallBean.setChecked(false);
				huodongList.add(mallBean);
			}
			MallBean mallBean = new MallBean();
			mallBean.setListShop(huodongList);
			mallBean.setName("活动");
			listSs.add(mallBean);
		}

		//分类
		JSONArray jsonArray2 = object.optJSONArray("data2");
		if (jsonArray2 != null){
			for (int i = 0; i < jsonArray2.length() ; i++){
				JSONObject jsonObject0 = jsonArray2.optJSONObject(i);
				MallBean mallBean = new MallBean();
				mallBean.setKey(jsonObject0.optString("key"));
				mallBean.setValue(jsonObject0.optString("value"));
				mallBean.setChecked(false);
				dosageList.add(mallBean);
			}
			MallBean mallBean = new MallBean();
			mallBean.setListShop(dosageList);
			mallBean.setName("分类");
			listSs.add(mallBean);
		}
		//剂型
		JSONArray jsonArray1 = object.optJSONArray("data1");
		if (jsonArray1 != null){
			for (int i = 0; i < jsonArray1.length() ; i++){
				JSONObject jsonObject0 = jsonArray1.optJSONObject(i);
				MallBean mallBean = new MallBean();
				mallBean.setKey(jsonObject0.optString("key"));
				mallBean.setValue(jsonObject0.optString("value"));
				mallBean.setChecked(false);
				dosageFList.add(mallBean);
			}
			MallBean mallBean = new MallBean();
			mallBean.setListShop(dosageFList);
			mallBean.setName("剂型");
			listSs.add(mallBean);
		}

	}

	/**
	 * Picker data kept in step: for each top-level function, one ClassBean, one name and one list
	 * of sub-names, all at the same index.
	 */
	List<ClassBean> functionTypes=new ArrayList<>();
	List<String> functionNames=new ArrayList<>();
	List<List<String>> functionSubNames=new ArrayList<>();

	/**
	 * Builds the function picker data, then opens the filter panel anchored at the saved filter
	 * button.
	 */
	@Override
	public void getSelectDataGnzz(JSONObject data0) {
		JSONArray array4=data0.optJSONArray("list");
		for (int i = 0; i < array4.length(); i++) {
			JSONObject  item=array4.optJSONObject(i);
			ClassBean   bean = new ClassBean();
			String      id = item.optString("ID");
			String      Channel_Id = item.optString("Channel_Id");
			String      Title = item.optString("Title");
			bean.setId(id);
			bean.setName(Title);
			functionNames.add(Title);

			List<String> subNames=new ArrayList<>();
			List<ClassBean> subBean=new ArrayList<>();

			JSONArray array5=item.optJSONArray("Category_Scd");
			// Each sub-list begins with an "all" entry with an empty id, so the picker's second
			// column is offset by one against the returned children; subBean and subNames get the
			// same entry and stay aligned.
			subNames.add("全部");
			ClassBean bean1 = new ClassBean();
			bean1.setName("全部");
			bean1.setId("");
			subBean.add(bean1);
			for (int j = 0; j < array5.length(); j++) {
				JSONObject  item1=array5.optJSONObject(j);
				ClassBean   bean2 = new ClassBean();
				String      id1 = item1.optString("ID");
				String      Channel_Id1 = item1.optString("Channel_Id");
				String      Title1 = item1.optString("Title");
				bean2.setId(id1);
				bean2.setName(Title1);

				subNames.add(Title1);
				subBean.add(bean2);
			}
			functionSubNames.add(subNames);
			bean.setList(subBean);
			functionTypes.add(bean);
		}

		showTiaoJianPopWindow(mViewSs);
	}

	/**
	 * 价高价格切换
	 */
	private void  showJiaGaoPopuWindow(View v, final GoodsBean goodsBean) {
		final  List<ClassBean>  dialogItems=new ArrayList<>();
		SettlementHelper helper=new SettlementHelper();
		dialogItems.addAll(helper.getJgDatas1());
		ShowDialog.Builder builder = new ShowDialog.Builder(AppManager.activity);
		builder.setTitle("价高选择").setItems(dialogItems, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
					mJaGao = dialogItems.get(which).getName();
					mCgpresenter.setJgQhData(goodsBean.getEntid(), goodsBean.getArticleId(), "价高", mJaGao);
					dialog.dismiss();
			}
		}).create().show();
	}

	@Override
	public void getJgQhData(JSONObject data0) {

	}

	@Override
	public void getPreselection(JSONObject data0) {
		//预选

	}

	@Override
	public void setJgQhData(JSONObject data0) throws JSONException {
		// Shows the server's message for both price-high and shortage reports; a missing message
		// key throws JSONException.
		ShowUtils.showToast(data0.getString("message"));

	}

	@Override
	public void getJcData(JSONObject data0) {

	}

	@Override
	public void getData(JSONObject data0) {

	}

	@Override
	public void setJcData(JSONObject data0) {

	}

	@Override
	public void updateTjkh(JSONObject data0) {

	}

	/**
	 * Asks for a shortage quantity with a numeric keyboard and reports it for this item and
	 * supplier as a shortage. The negative button carries the confirm text and sends the report;
	 * the positive one only closes. The quantity is sent as typed, even when empty.
	 */
	private  void    showQueHuoDialog(final GoodsBean bean) {

		View view = View.inflate(AppManager.activity, R.layout.item_edtext, null);
		TextView tvName = view.findViewById(R.id.tvName);
		final EditText evInput = view.findViewById(R.id.evInput);
		evInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		tvName.setVisibility(View.GONE);
		new ShowDialog.Builder(AppManager.activity).setTitle("缺货数量").setContentView(view)
				.setNegativeButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String num=evInput.getText().toString().trim();
						mCgpresenter.setJgQhData(bean.getEntid(),bean.getArticleId(),"缺货",num);
						dialog.dismiss();
					}
				}).setPositiveButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}

	private  void showOptionsPickerView(final TextView functionView){
		// Without function data, the picker is not shown; a toast says nothing was received.
		if (functionTypes.size()==0){
			ShowUtils.showToast("暂无获取到信息");
			return;
		}
		OptionsPickerView pvOptions = new OptionsPickerBuilder(AppManager.activity, new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// A second-column index of 0 is the "all" entry, so the top-level id and name are
				// used. Otherwise the sub-entry at the same index is used; for example options1 1
				// and option2 3 take the third child and name the choice "parent/child".
				if (option2==0){
					mFunction=functionTypes.get(options1).getId();
					mFunctionName=functionNames.get(options1);
					functionView.setText("");
				}else {
					mFunction=functionTypes.get(options1).getList().get(option2).getId();
					mFunctionName=functionNames.get(options1)+"/"+functionSubNames.get(options1).get(option2);
				}
				functionView.setText(mFunctionName);
			}
		}).setTitleText("功能主治").isDialog(true).build();

		pvOptions.setPicker(functionNames, functionSubNames);
		pvOptions.show();
	}

	@Override
	public void error(String error) {
		// This message is dropped without touching the refresh state or the empty view.
		if(error.trim().equals("商品申报失败！")){
			return;
		}
		// A failed refresh shows the error in the empty state; a failed load-more keeps the
		// current rows and shows a toast.
		if (isRefresh) {
			refreshLayout.finishRefresh(false);
			mulState.setEmpty(R.drawable.ic_no_value_2, error);
		} else {
			refreshLayout.finishLoadMore(false);
			ShowUtils.showToast(error);
		}
	}

	@Override
	public void start() {
		isLoad = true;
		// The loading dialog appears only when the refresh layout is idle. Requests started by
		// pull or load-more put the layout in another state and show no dialog, while direct calls
		// such as the scan or filter confirm show it.
		if (refreshLayout.getState() == RefreshState.None) {
			Loading.show();
		}
	}

	@Override
	public void stop() {
		isLoad = false;
		Loading.close();
	}

	@OnClick({R.id.iv_back, R.id.iv_search_clear, R.id.tv_search,R.id.iv_top,R.id.imgSys,R.id.imgSs,R.id.iv_car})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_search_clear:
				etSearch.setText("");
				break;
			case R.id.iv_car:
				// The cart button opens HomeActivity with extra "mine" set to "3" and closes this
				// screen.
				Intent intent = new Intent(AppManager.activity, HomeActivity.class);
				intent.putExtra("mine", "3");
				startActivity(intent);
				finish();
				break;
			case R.id.tv_search:
				search();
				break;
			case R.id.iv_top:
				recycleview.smoothScrollToPosition(0);
				break;
			case R.id.imgSys:
				ZxingBaseUtil.startIntent(AppManager.activity,SAOYISAO);
				break;
			case R.id.imgSs:
				// The view is kept for getSelectDataGnzz. When the filter groups are already
				// loaded, the panel opens at once; otherwise they are requested first.
				mViewSs=view;
				if (listSs.size()>0){
					showTiaoJianPopWindow(view);
				}else {
					presenter.getSelectData();
				}
				break;
		}
	}
}
