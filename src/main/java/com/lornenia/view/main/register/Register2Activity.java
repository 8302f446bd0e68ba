/*
 * Second registration step. It collects the password, name, business name, area and address, plus
 * one business type and one supplier chosen from lists the presenter supplies, and next() passes
 * them all to step three. With the "isInfo" extra it first fetches earlier submitted data to
 * prefill the form and collect earlier qualification pictures; otherwise it loads business types
 * directly. The area picker reports back through result(), which getRegisterData also calls to
 * fill the area from stored data.
 */
package com.lornenia.view.main.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.adapter.BusinessTypeAdapter;
import com.lornenia.adapter.EntidAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.BusinessTypeEntity;
import com.lornenia.bean.UpPictureEntity;
import com.lornenia.bean.main.MineBean;
import com.lornenia.internet.iview.Register2View;
import com.lornenia.internet.presenter.Register2Presenter;
import com.mic.adressselectorlib.AddressPopuWindow;
import com.mic.adressselectorlib.onResultAddress;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 注册第二步：填写密码、姓名、企业名、地区和地址，选经营类型和供货企业，带着这些进入上传资质（第三步）。
 * 需初始化资料（"isInfo"）时先取回已提交过的资料和资质图片。
 */
public class Register2Activity extends BaseActivity implements Register2View, onResultAddress {
    private EditText etMm, etXm, etQym, etAddress;
    private TextView tvArea, tvEnt;
    private Register2Presenter presenter;
    private AddressPopuWindow addressPopuWindow;
    private BusinessTypeAdapter businessAdapter;
    private EntidAdapter entAdapter;
    private ArrayList<BusinessTypeEntity> businessList = new ArrayList<>();
    /**
     * Parallel to businessList: index i holds the id of the type shown at position i. getBusiness
     * therefore clears and fills both lists together.
     */
    private ArrayList<String> businessIds = new ArrayList<>();
    private ArrayList<MineBean> entList = new ArrayList<>();
    /**
     * Pictures already on record. Only getRegisterData fills this list, and it goes to step three
     * as "list"; for a fresh registration it is empty.
     */
    private ArrayList<UpPictureEntity> pictureList = new ArrayList<>();
    /**
     * mEntId starts from the "entId" extra and may be null. mClineId and the area parts start
     * empty, and next() treats empty as not chosen.
     */
    private String mPhone, mEntId, mClineId = "", mSheng = "", mShi = "", mQu = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        setToolBar("填写资料");
        mPhone = getIntent().getStringExtra("phone");
        mEntId = getIntent().getStringExtra("entId");
        etMm = findViewById(R.id.et_register_mm);
        etXm = findViewById(R.id.et_register_xm);
        etQym = findViewById(R.id.et_register_qym);
        etAddress = findViewById(R.id.et_register_address);
        tvArea = findViewById(R.id.tv_register_area);
        tvEnt = findViewById(R.id.tv_register_ent);

        businessAdapter = new BusinessTypeAdapter(this, businessList);
        businessAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int state, int position) {
                // 经营类型单选
                for (int i = 0; i < businessList.size(); i++) {
                    businessList.get(i).setCheck(i == position);
                }
                // Picking the third type, for example, marks only businessList[2] as checked and
                // takes businessIds[2] as the type id.
                mClineId = businessIds.get(position);
                businessAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView rvBusiness = findViewById(R.id.rv_business_type);
        rvBusiness.setLayoutManager(new GridLayoutManager(this, 3));
        rvBusiness.setAdapter(businessAdapter);

        entAdapter = new EntidAdapter(this, entList);
        entAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int state, int position) {
                setEnt(entList.get(position));
            }
        });
        RecyclerView rvEnt = findViewById(R.id.rv_entid);
        rvEnt.setLayoutManager(new LinearLayoutManager(this));
        rvEnt.setAdapter(entAdapter);

        tvArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is built on the first tap and then reused, keeping its listener.
                if (addressPopuWindow == null) {
                    addressPopuWindow = new AddressPopuWindow(Register2Activity.this);
                    addressPopuWindow.setOnResultAddressListener(Register2Activity.this);
                }
                addressPopuWindow.showAtLocation(findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });
        findViewById(R.id.btn_register_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        // 取回资料后再取经营类型和企业
        presenter = new Register2Presenter(this);
        if (getIntent().getBooleanExtra("isInfo", false)) {
            presenter.getRegisterData(mPhone, mEntId);
        } else {
            presenter.getBusiness();
        }
    }

    /**
     * Records the supplier id, tells the adapter which row is selected and shows the supplier's
     * name. Both taps and the preselection in getEntId use it.
     */
    private void setEnt(MineBean bean) {
        mEntId = bean.getId();
        entAdapter.setId(mEntId);
        tvEnt.setText("供货企业：" + bean.getName());
    }

    /**
     * Checks run in order: all text fields and a county, then a business type, then a supplier. A
     * toast appears at the first gap and the method stops. Only mQu is checked for the area,
     * because result sets all three parts together.
     */
    private void next() {
        String mm = etMm.getText().toString().trim();
        String xm = etXm.getText().toString().trim();
        String qym = etQym.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        if (mm.isEmpty() || xm.isEmpty() || qym.isEmpty() || address.isEmpty() || mQu.isEmpty()) {
            ShowUtils.showToast("请填写完整资料");
            return;
        }
        if (mClineId.isEmpty()) {
            ShowUtils.showToast("请选择经营类型");
            return;
        }
        if (mEntId == null || mEntId.isEmpty()) {
            ShowUtils.showToast("请选择供货企业");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("phone", mPhone);
        bundle.putString("mm", mm);
        bundle.putString("xm", xm);
        bundle.putString("qym", qym);
        bundle.putString("sheng", mSheng);
        bundle.putString("shi", mShi);
        bundle.putString("qu", mQu);
        bundle.putString("address", address);
        bundle.putString("entid", mEntId);
        bundle.putString("clineid", mClineId);
        // "clineid" and "lxid" both carry the selected business type id.
        bundle.putString("lxid", mClineId);
        bundle.putSerializable("list", pictureList);
        startActivity(new Intent(this, Register3Activity.class).putExtras(bundle));
        // Finishing here means pressing back in step three does not return to this form.
        finish();
    }

    /**
     * Stores the three parts as given and shows them joined with no separator. The popup and
     * getRegisterData both call it.
     */
    @Override
    public void result(String province, String city, String county) {
        mSheng = province;
        mShi = city;
        mQu = county;
        tvArea.setText(province + city + county);
    }

    /**
     * Prefills the form from the first entry of "list"; if there is no such entry, a JSONException
     * is thrown. The password field is left for the user to fill. Pictures are appended to
     * pictureList rather than replacing its contents.
     */
    @Override
    public void getRegisterData(JSONObject json) throws JSONException {
        JSONObject data = json.getJSONArray("list").getJSONObject(0);
        etQym.setText(data.optString("BusinessName"));
        etXm.setText(data.optString("Name"));
        etAddress.setText(data.optString("Address"));
        result(data.optString("Province"), data.optString("City"), data.optString("Prefecture"));
        JSONArray material = json.optJSONArray("material");
        for (int i = 0; material != null && i < material.length(); i++) {
            JSONObject item = material.getJSONObject(i);
            pictureList.add(new UpPictureEntity(item.getString("MaterialName"), item.getString("ImgUrl")));
        }
    }

    /**
     * Both lists are rebuilt together so ids stay aligned with positions. Any earlier check mark
     * disappears with the old entries, while mClineId keeps its value.
     */
    @Override
    public void getBusiness(JSONObject json) throws JSONException {
        businessList.clear();
        businessIds.clear();
        JSONArray list = json.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            businessIds.add(item.getString("Id"));
            businessList.add(new BusinessTypeEntity(item.getString("ClientType")));
        }
        businessAdapter.notifyDataSetChanged();
    }

    /**
     * EntId and EntName are required, while ts is optional.
     */
    @Override
    public void getEntId(JSONObject json) throws JSONException {
        entList.clear();
        JSONArray list = json.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            MineBean bean = new MineBean();
            bean.setId(item.getString("EntId"));
            bean.setName(item.getString("EntName"));
            bean.setTs(item.optString("ts"));
            entList.add(bean);
            // 第一步查手机号时带回的企业预先选中
            if (bean.getId().equals(mEntId)) {
                setEnt(bean);
            }
        }
        entAdapter.notifyDataSetChanged();
    }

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
}
