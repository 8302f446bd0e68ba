/*
 * Renders Coupon items in item_dialog_v2_coupon rows, builds the discount and condition text from
 * the coupon's type, and dims the coupon whose code equals the id passed to setId. Taps go to the
 * AdapterClickListener with a state taken from that dimming, so setId has to be followed by a
 * rebind before the marked coupon reports differently.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.Coupon;
import com.lornenia.view.utils.TypeConversionUtlis;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;

public class KyYHQAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    /**
     * Code of the coupon that is drawn at 0.3 alpha; set through setId.
     */
    private String mId = "";

    public KyYHQAdapter(Context context, List data) {
        super(context, R.layout.item_dialog_v2_coupon, data);
    }


    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        Coupon entity = (Coupon) o;
        viewholder.itemView.setAlpha(mId.equals(entity.getCode())?0.3f:1f);
        viewholder.setText(R.id.tv_coupon_title, entity.getCouponname());
        String discount = SymbolHelp.rmb + entity.getDeduction();
        String message = "满" + entity.getMeetCount() + "元可用";
        // Types 0 and 1 read "满X元可用" (usable from X yuan), and type 7 uses 件 (items) in place of
        // 元. Type 9 is a discount coupon. Any other type shows SymbolHelp.rmb followed by "0",
        // with an empty condition.
        if (entity.getTypes() == 0 || entity.getTypes() == 1) {
            discount = SymbolHelp.rmb + entity.getDeduction();
            message = "满" + entity.getMeetCount() + "元可用";
        } else if (entity.getTypes() == 7) {
            discount = SymbolHelp.rmb + entity.getDeduction();
            message = "满" + entity.getMeetCount() + "件可用";
        } else if (entity.getTypes() == 9) {
            //折扣券
            discount = TypeConversionUtlis.oneDecimal(Double.parseDouble(entity.getDiscount()) * 10) + "折";
            // The discount field is multiplied by ten and passed to oneDecimal, so "0.8" becomes
            // 8.0 before formatting. With a meetCount of 100, the message reads "满100元打" followed
            // by that value and 折. A non-numeric discount throws NumberFormatException.
            message = "满" + entity.getMeetCount() + "元打" + discount;
        }else{
            discount = SymbolHelp.rmb + "0";
            message = "";
        }

        viewholder.setText(R.id.tv_coupon_discount, discount);
        viewholder.setText(R.id.tv_coupon_message, message);
        viewholder.setText(R.id.tv_coupon_date, entity.getStartDate() + "至" + entity.getEndDate());
        // A deduction of exactly "0" blanks the condition and date lines for every type,
        // overriding the messages set above.
        if (entity.getDeduction().equals("0")) {
            viewholder.setText(R.id.tv_coupon_message, "");
            viewholder.setText(R.id.tv_coupon_date, "");
        }

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int state = 0;
                // The state comes from the alpha set at bind time, so the coupon that matches mId
                // reports 1 and every other coupon reports 0.
                if (viewholder.itemView.getAlpha() == 0.3f){
                    state = 1;
                }
                adapterClickListener.click(state, viewholder.getPosition());
            }
        });
    }

    public void setId(String id) {
        mId = id;
    }
}
