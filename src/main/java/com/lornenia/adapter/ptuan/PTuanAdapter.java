/*
 * Binds one group-buy product row: its text fields, product image, a quantity stepper and a
 * collapsible nested list of that product's groups. Each bind builds a new PTuanDetailsAdapter
 * over the entity's getData() list, so the nested rows come from the entity and send their taps
 * directly to the hosting Context. The quantity picked in the stepper is written back into the
 * entity, so a recycled row shows the same count when it is bound again. Taps on the start-group
 * view go to the AdapterClickListener passed to setClickListener; if none was set, the tap does
 * nothing.
 */
package com.lornenia.adapter.ptuan;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.AdapterTClickListener;
import com.lornenia.bean.JCaiDetailsEntity;
import com.lornenia.bean.JCaiEntity;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.NumberAddSubView;

public class PTuanAdapter extends PerfectAdapter {
    private List<JCaiEntity> mList = new ArrayList<>();
    /**
     * Reassigned on every bind, so it only refers to the nested adapter of the row bound most
     * recently.
     */
    private PTuanDetailsAdapter pTuanDetailsAdapter;
    private boolean isCaoZuo = true;
    private AdapterClickListener adapterClickListener;

    public PTuanAdapter(Context context, List mList) {
        super(context, R.layout.item_ptuan, mList);
         this.mList = mList;
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object data) {
        final JCaiEntity entity = (JCaiEntity) data;
        viewholder.setText(R.id.tv_title, entity.getTitle());
        viewholder.setText(R.id.tv_name, entity.getName());
        viewholder.setText(R.id.tv_gg, entity.getGg());
        viewholder.setText(R.id.tv_cj, entity.getCj());
        viewholder.setText(R.id.tv_gg, "效期：" + entity.getYxq() + "　库存：" + entity.getKc());
        viewholder.setText(R.id.tv_jg, entity.getGg());
        viewholder.setText(R.id.tv_zbz, "购买数量：" + entity.getZbz() + "~" + entity.getMinnum());
        entity.getData();
        viewholder.setText(R.id.tv_jcai, "拼团：\n拼团价格：" + entity.getPrice() + "　　原价：" + entity.getYPrice() + "\n成团人数：" + entity.getShl() + "\n活动时间：" + entity.getDate() + "\n活动描述：" + entity.getRemark());
        final RecyclerView rvData = viewholder.getView(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        List<JCaiDetailsEntity> mList2 = new ArrayList<>();
        if (entity.getData().size() > 2) {
            mList2.add(entity.getData().get(0));
            mList2.add(entity.getData().get(1));
        } else {
            mList2.addAll(entity.getData());
        }
        // The outer holder position lets nested rows report which product they belong to, and the
        // group size, cut to int, is what they use to work out how many members are still missing.
        pTuanDetailsAdapter = new PTuanDetailsAdapter(mContext, entity.getData(), viewholder.getPosition(), (int) entity.getShl());
        rvData.setAdapter(pTuanDetailsAdapter);
        // The hosting Context must implement AdapterTClickListener, otherwise this cast throws
        // ClassCastException while the row is being bound.
        pTuanDetailsAdapter.setClickListener((AdapterTClickListener) mContext);
        NumberAddSubView nasvNum = viewholder.getView(R.id.nasv_num);
        // The stepper value is stored in the entity because setCountValue below reads it back from
        // getChangNum on the next bind of this row.
        nasvNum.setCallback(new IChangeCoutCallback() {
            @Override
            public void change(float count) {
                entity.setChangNum(count);
            }
        });
        // The lower limit comes from getZbz and the upper limit from getMinnum, both as text; text
        // that is not a number makes Float.parseFloat throw NumberFormatException.
        nasvNum.setMinValue(Float.parseFloat(entity.getZbz()));
        nasvNum.setCountValue(entity.getChangNum());
        nasvNum.setMaxValue(Float.parseFloat(entity.getMinnum()));
        nasvNum.setZbzControl(false);
        nasvNum.setZbz(1);
        GlideUtils.setImage(entity.getImgUrl(), viewholder.<ImageView>getView(R.id.iv_goods));
        viewholder.setText(R.id.tv_add, "发起拼团");
        viewholder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    // Sends action code 1 and the row's position at the moment of the tap.
                    adapterClickListener.click(1, viewholder.getPosition());
                }
            }
        });
        final ImageView imageView = viewholder.getView(R.id.image_ptuan);
        viewholder.getView(R.id.rl_ptuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes true to the animation while the nested list is hidden and false while it
                // is shown, along with the arrow image it works on.
                if (rvData.getVisibility() == View.GONE) {
                    AnimUtils.setImageView(imageView).performAnim2(rvData, true);
                } else {
                    AnimUtils.setImageView(imageView).performAnim2(rvData, false);
                }
            }
        });
    }
}
