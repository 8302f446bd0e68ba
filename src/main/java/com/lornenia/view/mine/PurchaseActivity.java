/*
 * Shows the purchase screen: it sets the title and has mulState show a fixed image, message and
 * button, whose tap only raises a toast.
 */
package com.lornenia.view.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;

import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class PurchaseActivity extends BaseActivity {


    @BindView(R.id.mulState)
    MultiStateView mulState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        // Binding must follow setContentView, otherwise the mulState lookup finds nothing.
        ButterKnife.bind(this);
        setToolBar("智能采购");

        // Gives mulState its image, button label, message and button action before its view state
        // is switched below.
        mulState.setImageAndButton(R.drawable.noorder_cg, "点击去采购", "您还没有下过单，这里是空的~", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowUtils.showToast("去采购");
            }
        });
        mulState.setViewState(2);

    }


}
