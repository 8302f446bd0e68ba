/*
 * Binds each MeAddressEntity into an item_kh_address row and forwards taps to the
 * AdapterClickListener given through setClickListener. setData fills in the name, phone and a
 * joined address, shows or hides the default tag, and wires two click targets that report
 * different action codes with the row position.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.MeAddressEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * item_kh_address
 */
public class AddressAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;



    public AddressAdapter(Context context, List data) {
        super(context, R.layout.item_kh_address, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        MeAddressEntity entity = (MeAddressEntity) o;
        viewholder.setText(R.id.tv_name, entity.getName());
        // The four address parts are joined in this order with U+2000 en-quad spaces, so
        // prefecture "A", city "B", province "C" and street "D" show as "A B C D" with those wide
        // gaps between them.
        viewholder.setText(R.id.tv_address, entity.getPrefecture() + "\u2000" + entity.getCity() + "\u2000" + entity.getProvince() + "\u2000"
                + entity.getUserAddress());
        viewholder.setText(R.id.tv_phone, entity.getTelphone());

        //判断是否为默认地址
        if (entity.getIsdefault()) {
            viewholder.getView(R.id.tv_default).setVisibility(View.VISIBLE);
        } else {
            viewholder.getView(R.id.tv_default).setVisibility(View.GONE);
        }

        // The tv_update view reports action 0 and the whole row reports action 1. getPosition is
        // read inside onClick rather than at bind time, so the index matches where the row sits
        // when it is tapped.
        viewholder.getView(R.id.tv_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(0, viewholder.getPosition());
            }
        });
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(1, viewholder.getPosition());
            }
        });
    }


}
