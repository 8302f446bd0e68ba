/*
 * Shows an about screen with the app version, a contact number and a developer name, and turns
 * taps on four rows into outside actions. onCreate inflates the layout, binds the views, reads the
 * version and fills the labels. onViewClicked then either builds an Intent and starts it inside a
 * catch, or opens a developer dialog whose button dials a second number. GW, PHONE and the
 * developer strings are fixed in the class, so only the version label and the toolbar title are
 * read at run time.
 */
package com.lornenia.view.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.dialog.ShowMessageDialog;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.AppValue;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class AboutAppActivity extends BaseActivity {
    @BindView(R.id.imageGYWM_LOGO)
    ImageView imageGYWMLOGO;
    @BindView(R.id.teGYWM_WEB)
    TextView teGYWMWEB;
    /**
     * Filled in onCreate from the version name before initTextView puts it on screen.
     */
    private String CODE;
    /**
     * Shown in teGYWMWEB and also parsed as the Uri for the website row's ACTION_VIEW intent.
     */
    private String GW = "";
    @BindView(R.id.teGYWM_GW)
    RelativeLayout teGYWMGW;
    @BindView(R.id.teGYWM_PHONE)
    TextView teGYWMPHONE;

    private String DEVELOPER = "示例医药有限公司";
    private String DEVELOPER_PHONE = "0000-5550101";
    @BindView(R.id.teGYWM_RX)
    RelativeLayout teGYWMRX;
    @BindView(R.id.teGYWM_BB)
    TextView teGYWMBB;
    @BindView(R.id.teDeveloper)
    TextView teDeveloper;

    /**
     * The same number is shown in teGYWMPHONE and dialed from the teGYWM_RX row, so the label and
     * the dialed number always match.
     */
    public static final String PHONE = "0000-5550100";

    /**
     * Must run after ButterKnife.bind, because the TextView fields are null until then.
     */
    private void initTextView() {
        teGYWMBB.setText(CODE);
        teGYWMWEB.setText(GW);
        teGYWMPHONE.setText(PHONE);
        teDeveloper.setText(DEVELOPER);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        setToolBar(AppValue.getAppName());
        // Binding comes after setContentView so the views exist to be found, and before
        // initTextView, which writes to them.
        ButterKnife.bind(this);
        CODE = AppValue.getVerSionName();
        initTextView();
    }


    /**
     * Three of these four ids are also bound to fields; teGYWM_CODE is only clickable.
     */
    @OnClick({R.id.teGYWM_GW, R.id.teGYWM_RX, R.id.teGYWM_CODE,R.id.teDeveloper})
    public void onViewClicked(View view) {
        Intent mintent;
        switch (view.getId()) {
            case R.id.teGYWM_GW:
                mintent = new Intent();
                mintent.setAction(Intent.ACTION_VIEW);
                mintent.setData(Uri.parse(GW));
                break;
            case R.id.teGYWM_RX:
                // ACTION_DIAL opens the dialer with the number filled in but places no call, so no
                // call permission is needed.
                mintent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PHONE));
                break;
            case R.id.teGYWM_CODE:
                // Uses AppManager.activity as the Context rather than this activity.
                mintent = new Intent(AppManager.activity, VisionCodeActivity.class);
                break;
            case R.id.teDeveloper:
                // The dialog's button starts its own dial Intent in onYesClick, separate from the
                // shared startActivity below.
                ShowMessageDialog.init(activity)
                        .setTitle(DEVELOPER)
                        .setMessage("示例软件有限公司经营业务 ：计算机软件硬件开发、销售服务；计算机及周边设备。\n客服电话："+DEVELOPER_PHONE)
                        .setBtnStr("联系客服")
                        .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                Intent mintent= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + DEVELOPER_PHONE));
                                startActivity(mintent);
                            }
                        }).show();
                // Called after show(); the return that follows skips the shared startActivity,
                // since mintent is never assigned on this path.
                MWindowManager.init(activity).lightoff();
                return;
            // Any other view id does nothing.
            default:
                return;
        }
        // Only the three branches that assign mintent reach this line. An address no app opens,
        // such as the empty GW, is only logged.
        try {
            startActivity(mintent);
        } catch (ActivityNotFoundException e) {
            ShowUtils.showLog(e.toString());
        }
    }
}
