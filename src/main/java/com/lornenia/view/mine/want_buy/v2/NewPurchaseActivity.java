/*
 * Lets the user fill in a new purchase request and submit it through WntBuyPresenter. On a save
 * click, onViewClicked first copies each InputEditTextView's text into its m-prefixed string field
 * through getEditValue. It then checks four of those fields in a fixed order and only then calls
 * presenter.saveBuy. The WntBuyView callbacks implemented here do the rest: start and stop wrap
 * the request in the loading dialog, save shows the server message and closes the screen, and
 * error shows the failure text.
 */
package com.lornenia.view.mine.want_buy.v2;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ui_ilbrary.view.InputEditTextView;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.internet.iview.WntBuyView;
import com.lornenia.internet.presenter.WntBuyPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class NewPurchaseActivity extends BaseActivity implements WntBuyView {

    @BindView(R.id.iet_lxr)
    InputEditTextView ietLxr;
    @BindView(R.id.iet_lxdh)
    InputEditTextView ietLxdh;
    @BindView(R.id.iet_qgyp)
    InputEditTextView ietQgyp;
    @BindView(R.id.iet_sccj)
    InputEditTextView ietSccj;
    @BindView(R.id.iet_ypgg)
    InputEditTextView ietYpgg;
    @BindView(R.id.iet_qgshl)
    InputEditTextView ietQgshl;
    @BindView(R.id.iet_qgjg)
    InputEditTextView ietQgjg;
    @BindView(R.id.iet_bz)
    InputEditTextView ietBz;


    /**
     * Snapshot of the inputs taken at each save click; only getEditValue writes these, so they
     * hold the last click's values until the next one.
     */
    private String mLxr,mLxdh,mQgyp,mSccj,mYpgg,mQgshl,mQgjg,mBz;

    private WntBuyPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_purchase2);
        ButterKnife.bind(this);
        setToolBar("新增采购");
        presenter = new WntBuyPresenter(this);
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        getEditValue();
        // The checks run in this order and stop at the first failure, so at most one toast shows
        // per click. Each field's isIntercept decides whether its value blocks the save; mLxr,
        // mLxdh, mQgjg and mBz are not checked here.
        if(ietQgyp.isIntercept(mQgyp)){
            ShowUtils.showToast("请输入求购药品");
            return;
        }
        if(ietSccj.isIntercept(mSccj)){
            ShowUtils.showToast("请输入生产厂家");
            return;
        }
        if(ietYpgg.isIntercept(mYpgg)){
            ShowUtils.showToast("请输入药品规格");
            return;
        }
        if(ietQgshl.isIntercept(mQgshl)){
            ShowUtils.showToast("请输入求购数量");
            return;
        }
        // mQgshl is passed last, after mQgjg and mBz, which differs from the order getEditValue
        // reads the fields; the arguments are positional, so reordering them changes what the
        // presenter receives.
        presenter.saveBuy(mLxr,mLxdh,mQgyp,mSccj,mYpgg,mQgjg,mBz,mQgshl);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void getData(JSONObject object) {

    }

    @Override
    public void save(JSONObject object) throws JSONException {
        // getString throws JSONException when the response has no message key, and the signature
        // passes it on before setResult and finish run.
        ShowUtils.showToast(object.getString("message"));
        // The list screen reloads in onActivityResult without reading the result code, so this
        // value does not change what it does.
        setResult(0);
        finish();
    }

    @Override
    public void error(String s) {
        ShowUtils.showToast(s);
    }

    /**
     * Must run before the checks in onViewClicked, because they and saveBuy read only these
     * fields, not the views.
     */
    private void getEditValue() {
        mLxr  = ietLxr.getEditTextValue();
        mLxdh  = ietLxdh.getEditTextValue();
        mQgyp  = ietQgyp.getEditTextValue();
        mSccj  = ietSccj.getEditTextValue();
        mYpgg  = ietYpgg.getEditTextValue();
        mQgshl  = ietQgshl.getEditTextValue();
        mQgjg  = ietQgjg.getEditTextValue();
        mBz  = ietBz.getEditTextValue();
    }

}
