/*
 * Shows the signed-in user's profile as a list of rows built from values kept in
 * SharedPreferencesUtils, lets the user edit them in place or through other screens, and sends
 * changes through UserInfoPresenter. The adapter is built once in onCreate, and onResume refills
 * the shared list from the stored values and redraws every row. Row handlers, onActivityResult,
 * the save button and the update callback all read or write that list by fixed index, so the row
 * order set in initList must stay in step with all of them. A new avatar goes from the camera or
 * the gallery to the crop screen, then to a saved file, then to presenter.update. Results come
 * back through the UserInfoView and LoginView callbacks at the end of the class.
 */
package com.lornenia.view.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.lornenia.R;
import com.lornenia.basic.adapter.actionSheet.AndroidActionSheetFragment;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.utils.http.ISpeedProgressListener;
import com.lornenia.basic.utils.manager.JPushHelpter;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.main.MineBean;
import com.lornenia.helper.OReturnPhotoFileListener;
import com.lornenia.helper.PhotoUtils;
import com.lornenia.internet.iview.LoginView;
import com.lornenia.internet.iview.UserInfoView;
import com.lornenia.internet.presenter.LoginPresenter;
import com.lornenia.internet.presenter.UserInfoPresenter;
import com.lornenia.receiver.MsgEvent;
import com.lornenia.view.main.LogInActivity;
import com.lornenia.view.main.ModifyPasswordActivity;
import com.lornenia.view.main.PhoneYzmActivity;
import com.lornenia.view.utils.DonwloadSaveImg;
import com.lornenia.view.utils.WxLoginUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 个人资料
 */
public class PersonalInformation extends BaseActivity implements UserInfoView, LoginView {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    /**
     * Rows shown by the adapter, always in initList order: 0 avatar, 1 phone, 2 password, 3
     * birthday, 4 sex, 5 QQ, 6 WeChat binding, 7 share code. Other methods index into it by these
     * numbers.
     */
    private ArrayList<MineBean> list = new ArrayList<>();
    private PerfectAdapter perfectAdapter;
    private UserInfoPresenter presenter;
    private LoginPresenter mLoginPresenter;
    /**
     * Photo file handed back by PhotoUtils in takePhoto; the REQUEST_CAMERA branch gives up when
     * it is still null.
     */
    private File tempFile;
    /**
     * Request codes routed in onActivityResult; each must stay distinct, or a result would land in
     * the wrong branch.
     */
    private static final int REQUEST_SEX = 0x00;
    private static final int REQUEST_CAMERA = 0x01;
    private static final int REQUEST_PICK = 0x02;
    private static final int REQUEST_CROP = 0x03;
    /**
     * Holds the single cropped image sent to presenter.update; it is cleared before each add, so
     * only the latest crop is sent.
     */
    private ArrayList<File> fileList = new ArrayList<>();
    /**
     * Camera URI from PhotoUtils; it is used only on Android N and later, and tempFile is used
     * below that.
     */
    private Uri cameraUri;
    /**
     * Permission request code handed to PermissionUtil when the camera is asked for.
     */
    private int REQUEST_CODE_CAMERA = 101;

    /**
     * The list stays empty here; onResume, which the lifecycle runs after onCreate, fills it
     * through initList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        ButterKnife.bind(this);
        setToolBar("个人资料");
        presenter = new UserInfoPresenter(this);
        mLoginPresenter = new LoginPresenter(this);
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("保存");
        initData();
    }

    /**
     * Flag 7 marks the WeChat row (index 6) as bound and redraws only that row; other flags are
     * ignored.
     */
    @Override
    public void onEvent(MsgEvent event) {
        switch (event.flag) {
            case 7:
                list.get(6).setValue("已绑定");
                perfectAdapter.notifyItemChanged(6);
                break;

        }
    }

    /**
     * Builds the adapter. setData maps each row's label to a case number, then sets up the views
     * and click handler for that case. Handlers read holder.getPosition() when they run, so they
     * act on the row the holder shows at that moment.
     */
    private void initData() {
        perfectAdapter = new PerfectAdapter(AppManager.activity, R.layout.item_mine_person, list) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                MineBean mineBean = (MineBean) o;
                // Stays -1 for a label missing from the switch below; no case then matches, and
                // the row keeps only the resets that follow.
                int items = -1;
                TextView tvValue = ((TextView) holder.getView(R.id.tvValue));
                EditText editValue = ((EditText) holder.getView(R.id.editValue));
                // A row reused from another case shows its value and no avatar unless its case hides them.
                tvValue.setVisibility(View.VISIBLE);
                holder.getView(R.id.imageUser).setVisibility(View.GONE);
                // Labels are matched as exact strings, so they must equal the names used in
                // initList.
                switch (mineBean.getName()) {
                    case "电子邮箱":
                        items = 1;
                        break;
                    case "联系方式":
                        items = 4;
                        break;
                    case "出生日期":
                        items = 6;
                        break;
                    case "性别":
                        items = 5;
                        break;
                    case "QQ":
                        items = 2;
                        break;
                    case "别名":
                        items = 3;
                        break;
                    case "绑定微信":
                        items = 8;
                        break;
                    case "修改密码":
                        items = 7;
                        break;
                    case "分享二维码":
                        items = 9;
                        break;
                    case "更换头像":
                        items = 0;
                        break;

                }
                // Case 0 is the avatar row, 1 to 3 are inline text edits, and 4 to 9 open other
                // screens, the date picker, a toast or the QR request.
                switch (items) {
                    case 0:
                        holder.setText(R.id.teName, mineBean.getName());
                        tvValue.setVisibility(View.GONE);
                        editValue.setVisibility(View.GONE);
                        ImageView imageUser = (ImageView) holder.getView(R.id.imageUser);
                        imageUser.setVisibility(View.VISIBLE);
                        // The avatar row's value holds an image URL or path, stored under "avatar"
                        // and replaced in update.
                        GlideUtils.setImage(mineBean.getValue(), imageUser);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showDialogView();
                            }
                        });
                        break;
                    case 1:
                    case 2:
                    case 3:
                        holder.setText(R.id.teName, mineBean.getName());
                        ImageView imageUser1 = (ImageView) holder.getView(R.id.imageUser);
                        imageUser1.setVisibility(View.GONE);
                        tvValue.setVisibility(View.GONE);
                        editValue.setVisibility(View.VISIBLE);
                        editValue.setText(mineBean.getValue());
                        // Puts the cursor after the existing text; getValue must not be null here,
                        // or length() throws.
                        editValue.setSelection(mineBean.getValue().length());
                        editValue.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                if (!s.equals("")) {
                                    // Writes the typed text back into the row at the holder's
                                    // current position, so the save button later reads the edited
                                    // value from list.
                                    list.get(holder.getPosition()).setValue(s.toString());
                                }
                            }
                        });
                        break;
                    // The phone row opens PhoneYzmActivity with the user id, the enterprise id and
                    // the "修改" entry flag. This screen does not write the row itself; onResume
                    // reloads it from the stored "telphone" value on return.
                    case 4:
                        holder.setText(R.id.teName, mineBean.getName());
                        ImageView imageRight = (ImageView) holder.getView(R.id.imageRight);
                        tvValue.setText(mineBean.getValue());
                        editValue.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(AppManager.activity, PhoneYzmActivity.class)
                                        .putExtra("userid", SharedPreferencesUtils.init().getUserId())
                                        .putExtra("entid", SharedPreferencesUtils.init().getEntId())
                                        .putExtra("rukou", "修改")
                                );
                            }
                        });
                        break;
                    case 5:
                        holder.setText(R.id.teName, mineBean.getName());
                        editValue.setVisibility(View.GONE);
                        tvValue.setText(mineBean.getValue());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(AppManager.activity, SelectSexActivity.class);
                                // Passes the current sex value to SelectSexActivity; the choice
                                // comes back under REQUEST_SEX.
                                intent.putExtra("mSex", list.get(holder.getPosition()).getValue());
                                startActivityForResult(intent, REQUEST_SEX);
                            }
                        });
                        break;
                    case 6:
                        holder.setText(R.id.teName, mineBean.getName());
                        editValue.setVisibility(View.GONE);
                        tvValue.setText(mineBean.getValue());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The picker writes the chosen date back into the row at this
                                // position.
                                setTimeDialog(holder.getPosition());
                            }
                        });
                        break;
                    case 7:
                        holder.setText(R.id.teName, mineBean.getName());
                        editValue.setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the password screen with its type extra; this row holds no
                                // value of its own.
                                startActivity(new Intent(AppManager.activity, ModifyPasswordActivity.class).putExtra("type", "修改密码"));
                            }
                        });

                        break;
                    case 8:
                        holder.setText(R.id.teName, mineBean.getName());
                        editValue.setVisibility(View.GONE);
                        tvValue.setText(mineBean.getValue());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The WeChat row only shows a toast; binding state changes arrive
                                // through onEvent and bindingWx.
                                ShowUtils.showToast("暂不可用");
                            }
                        });
                        break;

                    case 9:
                        holder.setText(R.id.teName, mineBean.getName());
                        editValue.setVisibility(View.GONE);
                        tvValue.setText(mineBean.getValue());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Asks the presenter for QR code data; the reply is handled in
                                // getErWeiMa.
                                presenter.getErWeiMa("http://203.0.113.10:8088/sign/erweima/zhifubao.png");

                            }
                        });
                        break;
                }
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(AppManager.context));
        recycleview.addItemDecoration(new DividerItemDecoration(AppManager.context, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(perfectAdapter);
    }


    /**
     * Clears the list first, so repeated onResume calls never duplicate rows. The WeChat row is
     * derived: an empty stored "wxopenid" gives "未绑定", and any other value gives "已绑定".
     */
    private void initList() {
        list.clear();
        list.add(new MineBean("更换头像", SharedPreferencesUtils.init().getStringVlue("avatar")));
        list.add(new MineBean("联系方式", SharedPreferencesUtils.init().getStringVlue("telphone")));
        list.add(new MineBean("修改密码", ""));
        list.add(new MineBean("出生日期", SharedPreferencesUtils.init().getStringVlue("birthday")));
        list.add(new MineBean("性别", SharedPreferencesUtils.init().getStringVlue("sex")));
        list.add(new MineBean("QQ", SharedPreferencesUtils.init().getStringVlue("qq")));
        list.add(new MineBean("绑定微信", SharedPreferencesUtils.init().getStringVlue("wxopenid").isEmpty() ? "未绑定" : "已绑定"));
        list.add(new MineBean("分享二维码", "去分享"));
    }



    /**
     * Formats as yyyy-MM-dd with zero padding, so month 3 day 5 comes out as "-03-05" after the
     * year.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * The type array turns on year, month and day and turns off hour, minute and second.
     * onTimeSelect stores the formatted date in the row and redraws only that row.
     */
    private void setTimeDialog(final int position) {
        BasePickerView pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                list.get(position).setValue(getTime(date));
                perfectAdapter.notifyItemChanged(position);
            }
        })
                .setCancelColor(getResources().getColor(R.color.lvse))
                .setSubmitColor(getResources().getColor(R.color.lvse))
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .build();
        // In dialog mode the picker's container is stretched to full width at the bottom, and its
        // window slides in from the bottom. If getDialog returns null, the defaults are kept.
        Dialog mDialog = pvCustomLunar.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomLunar.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
        pvCustomLunar.show();
    }

    /**
     * Logs out by resetting "id" and "tag" to "0" and "username" to empty, then calls
     * JPushHelpter.setting, opens LogInActivity and closes this screen; other stored profile
     * fields are left as they are.
     */
    @OnClick({R.id.btnLogOut})
    public void onViewClicked() {
        SharedPreferencesUtils.init().setStringVlue("id", "0");
        SharedPreferencesUtils.init().setStringVlue("username", "");
        SharedPreferencesUtils.init().setStringVlue("tag", "0");
        JPushHelpter.setting(AppManager.activity);
        startActivity(new Intent(activity,
                LogInActivity.class));
        finish();
    }

    /**
     * Sends the row values by position: row 1 in the first two slots, an empty third argument,
     * then QQ (5), sex (4), birthday (3), the stored avatar URL and a null file list. The stored
     * values are only rewritten when update succeeds.
     */
    @OnClick({R.id.tvTlRight})
    public void ontvTlRightClicked() {
        tvTlRight.setFocusable(true);
        tvTlRight.setFocusableInTouchMode(true);


        presenter.update(list.get(1).getValue(),
                list.get(1).getValue(), "", list.get(5).getValue(),
                list.get(4).getValue(), list.get(3).getValue(), SharedPreferencesUtils.init().getStringVlue("avatar"), null);

    }

    @Override
    public void start() {
        // Shows the shared loading indicator while a presenter request runs; stop closes it.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String err) {
        ShowUtils.showToast(err);
    }

    /**
     * The listener keeps the file and URI that PhotoUtils creates before the camera opens, so the
     * REQUEST_CAMERA branch can crop that image.
     */
    private void takePhoto() {
        PhotoUtils photoUtils = new PhotoUtils();
        photoUtils.setListener(new OReturnPhotoFileListener() {
            @Override
            public void returnFile(File file, Uri uri) {
                tempFile = file;
                cameraUri = uri;
            }
        });
        photoUtils.takePhoto(this, REQUEST_CAMERA);
    }

    /**
     * Only the crop branch ends with break, so only it reaches the row 0 redraw at the end; every
     * other branch returns early.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SEX:
                if (data == null) return;
                // This branch checks only data, not resultCode. It stores the sex in preferences
                // at once, while the other fields are stored only after a successful update.
                list.get(4).setValue(data.getExtras().getString("sex"));
                SharedPreferencesUtils.init().setStringVlue("sex", list.get(4).getValue());
                perfectAdapter.notifyItemChanged(4);
                return;
            case REQUEST_CAMERA:
                if (resultCode != Activity.RESULT_OK)
                    return;
                if (tempFile == null)
                    return;
                Uri imgpath;
                // From Android N on, the content URI supplied by PhotoUtils is cropped; older
                // versions crop a file URI built from tempFile.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (cameraUri == null) {
                        ShowUtils.showToast("无法加载空的图片");
                        return;
                    }
                    imgpath = cameraUri;
                } else {
                    imgpath = Uri.fromFile(tempFile);
                }
                PhotoUtils.cropPhoto(this, REQUEST_CROP, imgpath);
                return;
            case REQUEST_PICK:
                if (data == null) {
                    return;
                }
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Uri uri = data.getData();
                PhotoUtils.cropPhoto(this, REQUEST_CROP, uri);
                return;

            case REQUEST_CROP:
                if (data == null)
                    return;
                Bundle bundle = data.getExtras();
                // Reads the cropped bitmap from the "data" extra. When one is present it is saved
                // to a file and sent alone, with every text argument empty.
                Bitmap bitmap = bundle.getParcelable("data");
                if (bitmap != null) {
                    File file = PhotoUtils.saveImage(bitmap);
                    fileList.clear();
                    fileList.add(file);
                    presenter.update("", "", "", "", "", "", "", fileList);
                }
                break;
            default:
                return;
        }
        perfectAdapter.notifyItemChanged(0);
    }

    /**
     * Item 0 takes a photo at once if the camera permission is already held; otherwise the
     * request's result arrives in onRequestPermissionsResult. Item 1 opens the gallery under
     * REQUEST_PICK.
     */
    private void showDialogView() {
        AndroidActionSheetFragment.build(getSupportFragmentManager()).setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM).setItems(new String[]{"拍照", "从相机选择"}).setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switch (position) {
                    case 0:
                        // 获取相机权限
                        if (PermissionUtil.getCameraPermissions(AppManager.activity, REQUEST_CODE_CAMERA)) {
                            takePhoto();
                        }
                        break;
                    case 1:
                        new PhotoUtils().selectPhoto(PersonalInformation.this, REQUEST_PICK);
                        break;
                }
            }
        }).setTitle("选择图片").show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtil sorts the results into granted and denied lists.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtil.OnRequestPermissionsResultCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> listFor, boolean isAllGranted) {
                // The toast and takePhoto run inside the loop, once for each granted permission in
                // listFor.
                for (String aLong : listFor) {
                    ShowUtils.showToast("已同意权限");
                    takePhoto();
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> listAgainTips, boolean isAllAgainTips) {
                // Shows one toast for each permission in listAgainTips.
                for (String aLong : listAgainTips) {
                    ShowUtils.showToast("已拒绝权限");
                }
            }
        });
    }

    /**
     * Any reply is treated as an unbind: the stored "wxopenid" is cleared and row 6 reads "未绑定".
     */
    @Override
    public void bindingWx(JSONObject result) {
        SharedPreferencesUtils.init().setStringVlue("wxopenid", "");
        list.get(6).setValue("未绑定");
        perfectAdapter.notifyItemChanged(6);
        ShowUtils.showToast("解绑成功");
    }

    /**
     * The positive button is labelled "取消" and only dismisses; the negative button "确认" acts. Type
     * "解绑" asks the presenter to unbind with an empty second argument, and any other type stores
     * "wxlogintype" and starts the WeChat login.
     */
    private void showTsDialog(String type, String msg) {
        new AlertDialog.Builder(AppManager.activity)
                .setTitle("温馨提醒")
                .setMessage(msg)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        if (type.equals("解绑")) {
                            mLoginPresenter.bindingWx(SharedPreferencesUtils.init().getUserId(), "");
                        } else {
                            SharedPreferencesUtils.init().setStringVlue("wxlogintype", "账号绑定微信");
                            WxLoginUtils.wxLogin(AppManager.activity);
                        }
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * LoginView callbacks this screen does not act on.
     */
    @Override
    public void send(JSONObject result) {

    }

    @Override
    public void getAppid(JSONObject result) {

    }

    @Override
    public void wxLogin(JSONObject result) {

    }

    @Override
    public void wxOpenid(JSONObject result) {

    }

    @Override
    public void bindPhone(JSONObject result) {

    }

    @Override
    public void login(JSONObject result) {

    }

    /**
     * Reloads every row from preferences each time the screen returns, so changes made on other
     * screens show up; unsaved inline edits are replaced by the stored values.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initList();
        perfectAdapter.notifyDataSetChanged();
    }

    /**
     * getString throws JSONException when "message" or "imgUrl" is missing. The trimmed imgUrl
     * becomes both the stored avatar and row 0. Then QQ, phone, sex and birthday are copied from
     * the list into preferences, "logname" takes the phone value and "email" is cleared.
     */
    @Override
    public void update(JSONObject result) throws JSONException {
        ShowUtils.showToast(result.getString("message"));
        SharedPreferencesUtils.init().setStringVlue("avatar", result.getString("imgUrl").trim());
        list.get(0).setValue(result.getString("imgUrl").trim());
        perfectAdapter.notifyItemChanged(0);
        SharedPreferencesUtils.init().setStringVlue("email", "");
        SharedPreferencesUtils.init().setStringVlue("qq", list.get(5).getValue());
        SharedPreferencesUtils.init().setStringVlue("telphone", list.get(1).getValue());
        SharedPreferencesUtils.init().setStringVlue("sex", list.get(4).getValue());
        SharedPreferencesUtils.init().setStringVlue("birthday", list.get(3).getValue());
        SharedPreferencesUtils.init().setStringVlue("logname", list.get(1).getValue());

    }

    @Override
    public void getErWeiMa(JSONObject result) {
        // optString returns "" when "qrCode" is absent. The image is saved as saveimg.jpg under
        // DCIM/Camera, which replaces the file on each download.
        String imgurl = "http://www.qrcode-host.example/api/" + result.optString("qrCode").trim();
        String path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        String savefiletype = "saveimg.jpg";

        DonwloadSaveImg.donwloadImg(AppManager.activity, imgurl, path, savefiletype, false, new ISpeedProgressListener() {
            @Override
            public void onProgress(boolean isDone, boolean isShare, float totalPercent, File file) {
                if (isShare) {
                    // When the downloader reports isShare, the downloaded file is passed to the
                    // share helper.
                    DonwloadSaveImg.shareImg(AppManager.activity,file);
                }
                if (isDone) {
                    // runOnUiThread posts the toast to the main thread, so it shows whatever
                    // thread onProgress runs on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowUtils.showToast("分享失败");
                        }
                    });
                }

            }
        });
    }
}
