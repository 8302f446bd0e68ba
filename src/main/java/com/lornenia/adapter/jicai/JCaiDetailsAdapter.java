/*
 * Binds each JCaiDetailsEntity to an item_jcai_details row, showing its getNumber target, price,
 * getNum count and getBl percentage. It also feeds the target and the count to a JCaiProgressView.
 * JCaiAdapter creates one instance per parent row from that entity's getData list.
 */
package com.lornenia.adapter.jicai;

import android.content.Context;

import com.lornenia.R;
import com.lornenia.bean.JCaiDetailsEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.view.progress.JCaiProgressView;

public class JCaiDetailsAdapter extends PerfectAdapter {

    public JCaiDetailsAdapter(Context context, List datas) {
        super(context, R.layout.item_jcai_details, datas);
    }

    @Override
    public void setData(PerfectViewholder holder, Object item) {
        JCaiDetailsEntity entity = (JCaiDetailsEntity) item;
        holder.setText(R.id.tv_zshl, "满足数量：" + entity.getNumber());
        holder.setText(R.id.tv_price, "价格：" + entity.getPrice());
        holder.setText(R.id.tv_shl, "已集采数量(" + entity.getType() + ")：" + entity.getNum());
        holder.setText(R.id.tv_bl, "已集采：" + entity.getBl() + "%");
        JCaiProgressView jcaiProgress = holder.getView(R.id.spv_jcai);
        // getNumber is passed as the total and getNum as the current count.
        jcaiProgress.setTotalAndCurrentCount(entity.getNumber(), entity.getNum());
    }
}
