/*
 * Lets the user pick one of three sex options and returns it to the caller. On open, the "mSex"
 * extra decides which option is drawn as selected. Each option pairs a label, whose colour turns
 * red for the chosen one and black for the others, with a mark shown only beside the chosen one. A
 * tap on any row updates that look, puts the choice under "sex" in the result and closes the
 * screen.
 */
package com.lornenia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;

public class SelectSexActivity extends BaseActivity {

    @BindView(R.id.iv_selectsex_ns)
    ImageView ivSelectsexNs;
    @BindView(R.id.tv_selectsex_ns)
    TextView tvSelectsexNs;
    @BindView(R.id.ll_selectsex_ns)
    LinearLayout llSelectsexNs;
    @BindView(R.id.iv_selectsex_nvs)
    ImageView ivSelectsexNvs;
    @BindView(R.id.tv_selectsex_nvs)
    TextView tvSelectsexNvs;
    @BindView(R.id.ll_selectsex_nvs)
    LinearLayout llSelectsexNvs;
    @BindView(R.id.iv_selectsex_bm)
    ImageView ivSelectsexBm;
    @BindView(R.id.tv_selectsex_bm)
    TextView tvSelectsexBm;
    @BindView(R.id.ll_selectsex_bm)
    LinearLayout llSelectsexBm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        ButterKnife.bind(this);

        setToolBar("性别");
        //根据上个页面的传值设定现在应该显示哪个颜色和位置
        String mSex = getIntent().getStringExtra("mSex");
        // "男士" and "女士" pick the first two rows; any other value falls to default and selects the
        // third row.
        switch (mSex) {
            case "男士":
                setViewColor(tvSelectsexNs, tvSelectsexNvs, tvSelectsexBm);
                setViewVisiable(ivSelectsexNs, ivSelectsexNvs, ivSelectsexBm);
                break;
            case "女士":
                setViewColor(tvSelectsexNvs, tvSelectsexBm, tvSelectsexNs);
                setViewVisiable(ivSelectsexNvs, ivSelectsexNs, ivSelectsexBm);
                break;
            default:
                setViewColor(tvSelectsexBm, tvSelectsexNs, tvSelectsexNvs);
                setViewVisiable(ivSelectsexBm, ivSelectsexNvs, ivSelectsexNs);
                break;
        }

    }

    /**
     * The first label gets red and the other two black. Callers must pass all three distinct
     * labels, or one keeps an old colour.
     */
    private void setViewColor(TextView view, TextView unSelected1, TextView unSelected2) {
        view.setTextColor(getResources().getColor(R.color.red));
        unSelected1.setTextColor(getResources().getColor(R.color.black));
        unSelected2.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Shows the chosen row's mark and hides the other two with GONE, so they take no space.
     */
    private void setViewVisiable(ImageView view, ImageView unVisiable1, ImageView unVisiable2) {
        view.setVisibility(View.VISIBLE);
        unVisiable1.setVisibility(View.GONE);
        unVisiable2.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_selectsex_ns, R.id.ll_selectsex_nvs, R.id.ll_selectsex_bm})
    public void onClick(View view) {
        //设置传递数据
        Bundle bundle = new Bundle();
        // Each row id selects its own label and mark and puts its own text under "sex"; the
        // drawing matches the opening switch.
        switch (view.getId()) {
            case R.id.ll_selectsex_ns:
                setViewColor(tvSelectsexNs, tvSelectsexNvs, tvSelectsexBm);
                setViewVisiable(ivSelectsexNs, ivSelectsexNvs, ivSelectsexBm);
                bundle.putSerializable("sex", "男士");
                break;
            case R.id.ll_selectsex_nvs:
                setViewColor(tvSelectsexNvs, tvSelectsexBm, tvSelectsexNs);
                setViewVisiable(ivSelectsexNvs, ivSelectsexNs, ivSelectsexBm);
                bundle.putSerializable("sex", "女士");
                break;
            case R.id.ll_selectsex_bm:
                setViewColor(tvSelectsexBm, tvSelectsexNs, tvSelectsexNvs);
                setViewVisiable(ivSelectsexBm, ivSelectsexNvs, ivSelectsexNs);
                bundle.putSerializable("sex", "保密");
                break;
        }
        // The choice goes back with result code 0, and the screen closes right after, so the
        // redraw above is seen only briefly.
        setResult(0, new Intent(SelectSexActivity.this, PersonalInformation.class).putExtras(bundle));
        finish();
    }
}
