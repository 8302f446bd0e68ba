/*
 * Binds a phone number to the signed-in user through an SMS verification code. The send-code
 * button checks the typed number, keeps it in `phone` and posts it to the SMS endpoint. An "OK"
 * reply starts a 120-second countdown on the button. The confirm button posts the user id, that
 * kept number and the typed code. A success reply stores the number under "telphone", opens
 * AppleidActivity and closes this screen.
 */
package com.lornenia.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.http.v2.HttpHelperV2;
import com.lornenia.basic.utils.http.OnLoadResult;
import com.lornenia.basic.view.dialog.ShowMessageDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.RegexUtils;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class ChangeMembersActivity extends BaseActivity {

    /**
     * These views are assigned by ChangeMembersActivity_ViewBinding during ButterKnife.bind in
     * onCreate, and they are null before that call.
     */
    @BindView(R.id.teHYM)
    TextView teHYM;
    @BindView(R.id.btnFSYZM)
    Button btnFSYZM;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.edYM)
    EditText edYM;
    /**
     * Holds the number captured on the last send-code click. Confirm reads this value rather than
     * the edit text, so a number changed after sending is not seen.
     */
    private String phone;
    /**
     * The only message code the countdown handler acts on; it ignores messages with any other
     * what.
     */
    private final int UPDATE_TIME=1;
    /**
     * Seconds left on the button. It is reset to 120 on each successful send and drops by one per
     * tick.
     */
    private int countDown=120;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_members);
        // Must run before the teHYM line below, because the bound fields are null until binding.
        ButterKnife.bind(this);
        setToolBar("绑定手机号");
        // Only the nickname read from shared preferences sits inside the font tag, so only the
        // name is colored.
        teHYM.setText(Html.fromHtml("会员名："+"<html><font color='#deb887'>"+
                SharedPreferencesUtils.init().getStringVlue("nickname") +"</font></html>"));
    }

    /**
     * Each tick shows the current count, decrements it and reposts itself after 1000 ms. Starting
     * at 120, the labels run from 120s down to 1s. The next tick finds 0 and re-enables the
     * button, about 120 seconds after the first tick.
     */
    Handler countdownHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==UPDATE_TIME){
                if (countDown>=1){
                    btnFSYZM.setText(countDown+"s重新获取");
                    countDown--;
                    countdownHandler.sendEmptyMessageDelayed(UPDATE_TIME,1000);
                }else{
                    btnFSYZM.setEnabled(true);
                    btnFSYZM.setTextColor(getResources().getColor(R.color.red));
                    btnFSYZM.setText("重新发送");
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every pending message stops the self-reposting countdown, so it no longer
        // touches views once the activity is destroyed.
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * ButterKnife routes clicks on both buttons here, and the view id picks the branch.
     */
    @OnClick({R.id.btnFSYZM, R.id.btnLog})
    public void onViewClicked(View view) {
        HttpHelperV2 httpHelper;
        switch (view.getId()) {
            case R.id.btnFSYZM:
                phone=edPhone.getText().toString();
                // An invalid number shows a dialog and sends no request; `phone` still keeps the
                // rejected text.
                if (!RegexUtils.checkMobile(phone)) {
                    ShowMessageDialog.init(activity).setMessage("手机格式错误").show();
                    return;
                }
                httpHelper = HttpHelperV2.setValue("http://203.0.113.18:8081/jiekou/app_sms_yzm.ashx", "{\"type\":\"绑手机获取\",\"phonenum\":\"" +
                        phone + "\"}").setShowToast(false);
                httpHelper.loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        try {
                            // Only the result "OK" starts the countdown, and any other result
                            // leaves the button as it was. A missing "Result" key throws inside
                            // the try, and the catch only logs it.
                            if (jsonObject.getString("Result").equals("OK")){
                                countDown=120;
                                // The button stays disabled while the countdown runs, which blocks
                                // repeat sends. sendEmptyMessage runs the first tick at once,
                                // without waiting a second.
                                btnFSYZM.setEnabled(false);
                                btnFSYZM.setTextColor(getResources().getColor(R.color.darkgrey));
                                countdownHandler.sendEmptyMessage(UPDATE_TIME);
                            }
                        }catch (Exception e){
                            ShowUtils.showErrorLog(e);
                        }
                    }

                    @Override
                    public void loadError(String e) {
                        // On a request error the countdown never starts, so the button stays
                        // enabled.
                        ShowMessageDialog.init(activity).setMessage(e).show();
                    }
                });
                break;
            case R.id.btnLog:
                // `phone` is null until send-code has been tapped, so confirming before any send
                // shows this error.
                if (phone==null||phone.isEmpty()||!RegexUtils.checkMobile(phone)){
                    ShowMessageDialog.init(activity).setMessage("号码格式错误").show();
                    return;
                }final String str = edYM.getText().toString();
                // An empty code is rejected locally, but a code made only of spaces still passes.
                if (str.isEmpty()){
                    ShowMessageDialog.init(activity).setMessage("未填写验证码").show();
                    return;
                }
                // the verification code is typed freely, so it is quoted as a JSON string
                httpHelper = HttpHelperV2.setValue("http://203.0.113.18:8081/jiekou/app_yzm_yz.ashx", "{\"type\":\"绑定手机\",\"userid\":\""
                        + SharedPreferencesUtils.init().getStringVlue("id") + "\",\"phonenum\":\"" + phone + "\",\"yzm\":" + JSONObject.quote(str) + "}")
                        .setShowToast(false);
                httpHelper.loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        try {
                            // Expects a reply shaped like {"Result":[[{"ts":"…"}]]} and reads ts
                            // from the first object of the first inner array.
                            JSONArray array = jsonObject.getJSONArray("Result");
                            String ts = array.getJSONArray(0).getJSONObject(0).getString("ts");
                            // A substring match is used, so any ts text containing the success
                            // word counts as bound. Any other text is shown to the user as it is.
                            if (ts.contains("成功")) {
                                // The number is saved before navigating, so the next screen can
                                // read "telphone".
                                SharedPreferencesUtils.init().setStringVlue("telphone", phone);
                                startActivity(new Intent(activity, AppleidActivity.class));
                                finish();
                            } else {
                                ShowMessageDialog.init(activity).setMessage(ts).show();
                            }
                        }catch (Exception e){
                            // Parse failures, such as a missing key or an empty array, show the
                            // exception text in a dialog.
                            ShowMessageDialog.init(activity).setMessage(e.toString()).show();
                        }
                    }

                    @Override
                    public void loadError(String e) {
                        ShowMessageDialog.init(activity).setMessage(e).show();
                    }
                });
                break;
        }
    }
}
