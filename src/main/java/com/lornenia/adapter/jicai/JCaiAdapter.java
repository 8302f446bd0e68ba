/*
 * Binds each JCaiEntity to an item_jcai row: text fields, a nested list of its detail entries, a
 * count stepper and a product image. The stepper writes the chosen count back into the entity
 * through setChangNum, and each bind reads it back with getChangNum, so the count is kept in the
 * data item and not in the recycled view. Taps on tv_add go to the listener set with
 * setClickListener, with action code 1 and the row position.
 */
package com.lornenia.adapter.jicai;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.JCaiEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.NumberAddSubView;

/**
 * Describe:集采
 */
public class JCaiAdapter extends PerfectAdapter {
    /**
     * Optional; until setClickListener is called it is null and tv_add taps are dropped.
     */
    private AdapterClickListener adapterClickListener;

    public JCaiAdapter(Context context, List datas) {
        super(context, R.layout.item_jcai, datas);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    /**
     * Runs on every bind; the item must be a JCaiEntity, or the cast throws ClassCastException.
     */
    @Override
    public void setData(PerfectViewholder holder, Object item) {
        JCaiEntity entity = (JCaiEntity) item;
        holder.setText(R.id.tv_title, entity.getTitle());
        holder.setText(R.id.tv_name, entity.getName());
        holder.setText(R.id.tv_gg, entity.getGg());
        holder.setText(R.id.tv_cj, entity.getCj());
        holder.setText(R.id.tv_kc, "库存：" + entity.getKc());
        holder.setText(R.id.tv_zbz, "中包装：" + entity.getZbz());
        holder.setText(R.id.tv_jg, "机构名称：" + entity.getJgou());
        holder.setText(R.id.tv_minnum, "最小购买数量：" + entity.getMinnum());
        holder.setText(R.id.tv_minnum, "最小购买数量：" + entity.getMinnum());
        holder.setText(R.id.tv_jcai, "集采：\n条件类型：满足" + entity.getType() + "数量\n活动时间：" + entity.getDate() + "\n" + "活动描述：" + entity.getRemark());
        // A new LinearLayoutManager and JCaiDetailsAdapter are built on every bind, so a recycled
        // row shows only the current entity's getData list.
        RecyclerView rvData = holder.getView(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(mContext));
        JCaiDetailsAdapter adapter = new JCaiDetailsAdapter(mContext, entity.getData());
        rvData.setAdapter(adapter);

        NumberAddSubView numberView = holder.getView(R.id.nasv_num);
        // The callback holds the entity from this bind, so a stepper change is stored on the item
        // being shown and is still there when the row is scrolled away and rebound.
        numberView.setCallback(new IChangeCoutCallback() {
            @Override
            public void change(float count) {
                entity.setChangNum(count);
            }
        });
        // minnum, kc and zbz must be numeric strings; Float.parseFloat throws
        // NumberFormatException otherwise and NullPointerException on null. Every bind shows the
        // entity's chosen count, from minnum up to stock.
        numberView.setMinValue(Float.parseFloat(entity.getMinnum()));
        numberView.setCountValue(entity.getChangNum());
        numberView.setMaxValue(Float.parseFloat(entity.getKc()));
        // Step control is switched on here, and the step size comes from getZbz on the next line.
        numberView.setZbzControl(true);
        numberView.setZbz(Float.parseFloat(entity.getZbz()));
        GlideUtils.setImage(entity.getImgUrl(), (ImageView) holder.getView(R.id.iv_goods));
        holder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Action code 1 marks a tv_add tap; holder.getPosition() is read when the tap
                // happens, so it gives the row's position at that moment, not at bind time.
                if (adapterClickListener != null)
                    adapterClickListener.click(1, holder.getPosition());
            }
        });
    }
}
