/*
 * Binds recharge amount choices from RechargeEntity items. An entity with fee 0 shows an EditText,
 * and its typed value goes into setRechargeAmount. Any other entity shows its fee as fixed text.
 * isCheck() picks the selected or unselected background and colors. Taps on either view send code
 * 0 with the tap-time position, leaving the selection to the listener.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.RechargeEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 充值界面
 */

public class RechargeAdapter extends PerfectAdapter {

    private AdapterClickListener adapterClickListener;

    public RechargeAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_recharge, mDatas);
    }

    public void setClickListener(AdapterClickListener clickListener) {
        this.adapterClickListener = clickListener;
    }


    @Override
    public void setData(final PerfectViewholder viewholder, Object item) {
        final RechargeEntity entity = (RechargeEntity) item;
        EditText etCharge = viewholder.getView(R.id.et_charge);
        TextView tvCharge = viewholder.getView(R.id.tv_charge);
        TextView tvDiscount = viewholder.getView(R.id.tv_discount);
        viewholder.setText(R.id.tv_discount, entity.getDiscount());
        // Each row shows either the EditText or the TextView, never both. Both are switched on
        // every bind, because a recycled row may have been the other kind.
        if (entity.getFee() == 0) {
            //设置editText选中
            tvCharge.setVisibility(View.GONE);
            etCharge.setVisibility(View.VISIBLE);
            etCharge.setHint(entity.getTitle());
            if (entity.isCheck()) {
                etCharge.setBackgroundResource(R.drawable.dra_recharge_select);
                etCharge.setTextColor(mContext.getResources().getColor(R.color.titlecolor));
                etCharge.requestFocus();
                etCharge.setFocusableInTouchMode(true);//是否可编辑
                etCharge.setFocusable(true);
                etCharge.setCursorVisible(true);
            } else {
                etCharge.setBackgroundResource(R.drawable.dra_recharge_no_select);
                etCharge.setTextColor(mContext.getResources().getColor(R.color.heise));
                etCharge.clearFocus();
                etCharge.setCursorVisible(false);
            }
        } else {
            tvCharge.setVisibility(View.VISIBLE);
            etCharge.setVisibility(View.GONE);
            tvCharge.setText(entity.getFee() + "");
            tvCharge.setBackgroundResource(entity.isCheck() ? R.drawable.dra_recharge_select : R.drawable.dra_recharge_no_select);
        }
        tvDiscount.setTextColor(mContext.getResources().getColor(entity.isCheck() ? R.color.titlecolor : R.color.recharge_discount_unselect));
        // The previous watcher is kept as a tag on the EditText. Removing it first keeps one
        // watcher per view, so text typed into a recycled field does not also write into the
        // entity of the row it showed before.
        Object oldWatcher = etCharge.getTag(R.id.et_charge);
        if (oldWatcher instanceof TextWatcher) {
            etCharge.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // For example, 200 sets 200. An empty field, a decimal like 12.5, or a number
                    // past the int range makes parseInt throw NumberFormatException and sets 0.
                    entity.setRechargeAmount(Integer.parseInt(charSequence.toString()));
                } catch (NumberFormatException numberFormatException) {
                    entity.setRechargeAmount(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        // Add and tag in this order, so the next bind of this view can find and remove this
        // watcher.
        etCharge.addTextChangedListener(watcher);
        etCharge.setTag(R.id.et_charge, watcher);
        // setClickListener must be called first, because both handlers call the listener directly.
        etCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(0,  viewholder.getPosition());
            }
        });
        tvCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(0,  viewholder.getPosition());
            }
        });
    }

}
