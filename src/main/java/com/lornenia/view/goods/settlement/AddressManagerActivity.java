/*
 * Shows the delivery addresses for the "entid" extra in a pull-to-refresh list, and also serves as
 * an address picker. Addresses are requested in onCreate, on every pull and in onRestart, so edits
 * made in AddressDetailsActivity show up on return. getAddress rebuilds mList from the reply's
 * "list" array and updates the adapter or the empty state. A tap reaches click(), which either
 * opens the entry for editing or returns it to the caller.
 */
package com.lornenia.view.goods.settlement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lornenia.R;
import com.lornenia.adapter.AddressAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.bean.MeAddressEntity;
import com.lornenia.internet.iview.AddressView;
import com.lornenia.internet.presenter.AddressPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

public class AddressManagerActivity extends BaseActivity implements AddressView, AdapterClickListener {

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.srl_address)
    SmartRefreshLayout srlAddress;
    @BindView(R.id.msv_address)
    MultiStateView msvAddress;

    private AddressPresenter presenter;
    /**
     * Handed to AddressAdapter once in onCreate and refilled in place by getAddress; it is never
     * replaced.
     */
    private ArrayList<MeAddressEntity> mList = new ArrayList<>();
    private AddressAdapter mAdapter;
    private String mEntid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        setToolBar("收货地址");
        // getStringExtra returns null when the extra is absent, so mEntid can be null rather than
        // the "" default.
        mEntid = getIntent().getStringExtra("entid");
        presenter = new AddressPresenter(this);
        mAdapter = new AddressAdapter(this, mList);
        mAdapter.setClickListener(this);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvAddress.setAdapter(mAdapter);
        srlAddress.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getAddress(mEntid);
            }
        });
        presenter.getAddress(mEntid);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity comes back from being stopped, for example after
        // AddressDetailsActivity finishes.
        presenter.getAddress(mEntid);
    }

    @OnClick(R.id.tv_add_adress)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        // Opens the details screen in add mode without an "entity" extra.
        bundle.putBoolean("is_add_address", true);
        startActivity(new Intent(this, AddressDetailsActivity.class).putExtras(bundle));
    }

    @Override
    public void details(JSONObject object) {

    }

    @Override
    public void setDefaultAddress(JSONObject object) {

    }

    @Override
    public void getAddress(JSONObject object) throws JSONException {
        // finishRefresh runs on every successful reply, including loads from onCreate and
        // onRestart that no pull started.
        srlAddress.finishRefresh();
        mList.clear();
        JSONArray jsonArray = object.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            MeAddressEntity entity = new MeAddressEntity();
            // Keys are case-sensitive, and any missing key throws JSONException out of this
            // method.
            entity.setId(jsonObject.getString("Id"));
            entity.setName(jsonObject.getString("Accept_Name"));
            entity.setTelphone(jsonObject.getString("Telphone"));
            entity.setPrefecture(jsonObject.getString("Prefecture"));
            entity.setCity(jsonObject.getString("City"));
            entity.setProvince(jsonObject.getString("Province"));
            entity.setUserAddress(jsonObject.getString("UserAddress"));
            // Only "1" after trimming counts as default, so " 1 " gives true while "0" or "true"
            // gives false.
            entity.setIsdefault(jsonObject.getString("IsDefault").trim().equals("1"));
            mList.add(entity);
        }
        if (mList.size() > 0) {
            // A non-empty list gets view state 0 and an adapter refresh. An empty one gets state 2
            // with an image and a prompt to add an address.
            msvAddress.setViewState(0);
            mAdapter.notifyDataSetChanged();
        } else {
            msvAddress.setImageAndButton(R.mipmap.no_order, "请添加收货地址");
            msvAddress.setViewState(2);
        }

    }

    @Override
    public void add(JSONObject object) {

    }

    @Override
    public void update(JSONObject object) {

    }

    @Override
    public void delete(JSONObject object) {

    }

    @Override
    public void error(String error) {
        // Errors reuse view state 2 with an error image and the message, and finishRefresh(false)
        // ends a pull as failed.
        msvAddress.setImageAndButton(R.mipmap.error, error);
        msvAddress.setViewState(2);
        srlAddress.finishRefresh(false);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void click(int f, int postion) {
        // Flag 0 opens the tapped entry in edit mode under the "entity" key. Any other flag
        // returns the entry under "data" and closes the list.
        if (f == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_add_address", false);
            bundle.putSerializable("entity", mList.get(postion));
            startActivity(new Intent(this, AddressDetailsActivity.class).putExtras(bundle));
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", mList.get(postion));
            // Result code 0 is the value Android also uses for RESULT_CANCELED, so the caller has
            // to tell a pick from a back press by the "data" extra.
            setResult(0, new Intent().putExtras(bundle));
            finish();
        }

    }
}
