/*
 * Lets the user add a new delivery address, or edit or delete an existing one, depending on the
 * boolean extra "is_add_address". In edit mode, onCreate fills the form from the serialized
 * MeAddressEntity under "entity". The region popup reports back through result(), which keeps
 * mProvince, mCity, mArea and the area label in step. Save and delete pass the form values to
 * AddressPresenter. The add, update and delete callbacks each toast the reply's "message" and
 * close the screen, while start and stop show and hide a loading indicator.
 */
package com.lornenia.view.goods.settlement;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mic.adressselectorlib.AddressPopuWindow;
import com.mic.adressselectorlib.onResultAddress;
import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.lornenia.bean.MeAddressEntity;
import com.lornenia.internet.iview.AddressView;
import com.lornenia.internet.presenter.AddressPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.ShSwitchView;

public class AddressDetailsActivity extends BaseActivity implements AddressView, onResultAddress {

    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ssv_default)
    ShSwitchView ssvDefault;

    private AddressPresenter presenter;
    /**
     * Decides at save time whether presenter.add or presenter.update is called; only an extra with
     * "is_add_address" true sets it.
     */
    private boolean isAddAddress = false;
    private MeAddressEntity mEntity;
    /**
     * The region parts and mId start as empty strings, so saving before a region is picked sends
     * empty strings rather than null.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mArea = "";
    private String mId = "";

    /**
     * Built on the first tap of the area label and reused for later taps, so the listener is
     * attached only once.
     */
    private AddressPopuWindow addressPopuWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_details);
        // Binding must follow setContentView, because the views are looked up in the window's
        // content.
        ButterKnife.bind(this);
        presenter = new AddressPresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        isAddAddress = bundle.getBoolean("is_add_address", false);
        if (isAddAddress) {
            setToolBar("新增收货地址");
            tvTlRight.setVisibility(View.GONE);
        } else {
            setToolBar("编辑收货地址");
            tvTlRight.setVisibility(View.VISIBLE);
            tvTlRight.setText("删除");
            // Read under the same "entity" key that AddressManagerActivity.click puts the tapped
            // list entry under.
            mEntity = (MeAddressEntity) bundle.getSerializable("entity");
            if (mEntity != null) {
                mId = mEntity.getId();
                // The entity's prefecture goes into mProvince and its province into mArea, the
                // same mapping result() applies to the popup's values. The presenter therefore
                // always receives them in the order prefecture, city, province.
                mProvince = mEntity.getPrefecture();
                mCity = mEntity.getCity();
                mArea = mEntity.getProvince();
                etName.setText(mEntity.getName());
                etPhone.setText(mEntity.getTelphone());
                etAddress.setText(mEntity.getUserAddress());
                tvArea.setText(mProvince + "\u2000" + mCity + "\u2000" + mArea + "\u2000");
                ssvDefault.setOn(mEntity.getIsdefault());
            }
        }
    }

    @OnClick({R.id.tvTlRight, R.id.tv_area, R.id.tv_save_adress})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTlRight:
                // presenter.delete runs only if the user confirms in the dialog, and it uses mId
                // copied from the entity in onCreate.
                ShowMessageDialog.init(activity)
                        .setSubTitle("确认删除")
                        .setMessage("请问是否删除当前收货地址？")
                        .setBtnStr("删除")
                        .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                presenter.delete(mId);
                            }
                        })
                        .show();
                break;
            case R.id.tv_area:
                if (addressPopuWindow == null) {
                    addressPopuWindow = new AddressPopuWindow(this);
                    addressPopuWindow.setOnResultAddressListener(this);
                }
                // The popup is anchored at the bottom centre of the view with id linear, and the
                // window is then dimmed through MWindowManager.
                addressPopuWindow.showAtLocation(activity.findViewById(R.id.linear),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                MWindowManager.init(activity).lightoff();
                break;
            case R.id.tv_save_adress:
                if (isAddAddress) {
                    // Name and phone are trimmed but the street address is sent exactly as typed,
                    // so leading or trailing spaces there reach the presenter.
                    presenter.add(etName.getText().toString().trim(),
                            mProvince,
                            mCity,
                            mArea,
                            etAddress.getText().toString(),
                            etPhone.getText().toString().trim(),
                            ssvDefault.isOn());
                } else {
                    // Uses the entity's id directly. It holds the same value as mId, which was
                    // copied from it in onCreate.
                    presenter.update(mEntity.getId(),
                            etName.getText().toString().trim(),
                            mProvince,
                            mCity,
                            mArea,
                            etAddress.getText().toString(),
                            etPhone.getText().toString().trim(),
                            ssvDefault.isOn());
                }
                break;
        }
    }

    @Override
    public void details(JSONObject object) {

    }

    @Override
    public void setDefaultAddress(JSONObject object) {

    }

    @Override
    public void getAddress(JSONObject object) {

    }

    /**
     * If the reply lacks "message", getString throws JSONException before finish(), so the screen
     * stays open.
     */
    @Override
    public void add(JSONObject object) throws JSONException {
        ShowUtils.showToast(object.getString("message"));
        finish();
    }

    @Override
    public void update(JSONObject object) throws JSONException {
        ShowUtils.showToast(object.getString("message"));
        finish();
    }

    @Override
    public void delete(JSONObject object) throws JSONException {
        ShowUtils.showToast(object.getString("message"));
        finish();
    }

    /**
     * Errors only show a toast and leave the form filled, so the user can correct it and save
     * again.
     */
    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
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
    public void result(String prefecture, String city, String province) {
        mProvince = prefecture;
        mCity = city;
        mArea = province;
        tvArea.setText(mProvince + "\u2000" + mCity + "\u2000" + mArea + "\u2000");
    }
}
