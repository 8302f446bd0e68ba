/*
 * Runs the qualification-upload step of registration: it takes the earlier steps' answers as
 * extras, asks the presenter for the required materials and shows one horizontal row per material.
 * Tapping a row stores its index in mAttatchPosition, and the later photo, upload and delete
 * callbacks all act on that row. A picture is taken or picked, cropped, saved to a file and
 * uploaded, and its returned URL is appended to mMaterial; deleting removes that entry again. The
 * next button submits only when every row has both a local file and a matching mMaterial entry,
 * then opens Register4Activity.
 */
package com.lornenia.view.main.register;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.adapter.UpPictureAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.adapter.actionSheet.AndroidActionSheetFragment;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.UpPictureEntity;
import com.lornenia.bean.ZZhEntity;
import com.lornenia.helper.PhotoUtils;
import com.lornenia.internet.iview.Register3View;
import com.lornenia.internet.presenter.Register3Presenter;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

public class Register3Activity extends BaseActivity implements Register3View, AdapterClickListener {
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    @BindView(R.id.btn_register_next)
    TextView btnRegisterNext;
    /**
     * Registration fields from the extras; they go unchanged to presenter.submitRegister, and
     * mPhone also goes on to Register4Activity.
     */
    private String mPhone, mMm, mXm, mQym, mSheng, mShi, mQu, mAddress, mEntId, mClineId;
    /**
     * One ZZhEntity per required material, in response order; the adapter shows this same list, so
     * every change is followed by notifyDataSetChanged.
     */
    private ArrayList<ZZhEntity> mList = new ArrayList<>();
    private UpPictureAdapter mAdapter;
    private Register3Presenter presenter;
    /**
     * Row the user last tapped, -1 until the first tap; crop, upload and delete results are
     * applied to this row.
     */
    private int mAttatchPosition = -1;
    /**
     * Each successful upload appends one "name|imgUrl," entry. For example, two uploads give
     * "A|u1,B|u2,". Deleting a row's picture removes its entry.
     */
    private String mMaterial = "";
    /**
     * Pictures passed in under "list"; getZZh copies a picture's path onto the row with the same
     * name.
     */
    private ArrayList<UpPictureEntity> mPictureList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);
        ButterKnife.bind(this);
        setToolBar("上传资质");
        String lxId = "";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mPhone = bundle.getString("phone");
            mMm = bundle.getString("mm");
            mXm = bundle.getString("xm");
            mQym = bundle.getString("qym");
            mSheng = bundle.getString("sheng");
            mShi = bundle.getString("shi");
            mQu = bundle.getString("qu");
            mAddress = bundle.getString("address");
            mEntId = bundle.getString("entid");
            mClineId = bundle.getString("clineid");
            lxId = bundle.getString("lxid");
            mPictureList = (ArrayList<UpPictureEntity>) bundle.getSerializable("list");
        }
        presenter = new Register3Presenter(this);
        mAdapter = new UpPictureAdapter(this, mList);
        mAdapter.setClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal, so the material rows scroll sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvPicture.setLayoutManager(manager);
        rvPicture.setAdapter(mAdapter);
        // Requests the materials for lxId, which stays empty when no extras came in; rows only
        // appear once getZZh(JSONObject) has run.
        presenter.getZZh(lxId);
    }

    /**
     * Opens the gallery through a chooser; the image returns to onActivityResult under
     * REQUEST_PICK and is sent on to cropping.
     */
    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    /**
     * Request codes that route results in onActivityResult; capture and pick both lead into a crop
     * request.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 3;
    /**
     * Content URI of the camera output on API 24 and up, set by takePhoto and reused when the
     * capture result comes back.
     */
    private Uri cameraUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri mUri;
        switch (requestCode) {
            case REQUEST_CAMERA://相机
                if (resultCode != RESULT_OK || mFile == null) return;
                mUri = Build.VERSION.SDK_INT >= 24 ? cameraUri : Uri.fromFile(mFile);
                PhotoUtils.cropPhoto(this, REQUEST_CROP, mUri);
                break;
            case REQUEST_PICK://相册
                if (data == null || resultCode != RESULT_OK) return;
                mUri = data.getData();
                PhotoUtils.cropPhoto(this, REQUEST_CROP, mUri);
                break;
            case REQUEST_CROP://剪裁
                if (data == null) return;
                // The crop result carries the bitmap itself in the "data" extra.
                Bitmap bitmap = data.getExtras().getParcelable("data");
                // Only a tapped row receives the bitmap and its saved file; the list is refreshed
                // either way.
                if (mAttatchPosition != -1) {
                    mList.get(mAttatchPosition).setBitmap(bitmap);
                    mList.get(mAttatchPosition).setFile(PhotoUtils.saveImage(bitmap));
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Target file of the current camera capture; while it is null a capture result is ignored.
     */
    private File mFile;

    private void takePhoto() {//拍照的具体实现
        // Millisecond-timestamp names keep successive captures from overwriting each other.
        mFile = new File(FileUtils.checkDirPath(FileUtils.filePath + "image/"), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            // Lets the camera app write through the content URI.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                // The authority must match the FileProvider declared for the app.
                cameraUri = FileProvider.getUriForFile(AppManager.activity, "com.lornenia.fileProvider", mFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
            uri = cameraUri;
        } else {
            uri = Uri.fromFile(mFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void showDialogView() {
        AndroidActionSheetFragment.build(getSupportFragmentManager())
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setItems(new String[]{"拍照", "从相机选择"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        switch (index) {
                            case 0://拍照
                                // The camera opens only when the permission check returns true.
                                if (PermissionUtil.getCameraPermissions(AppManager.activity, 12)) {
                                    takePhoto();
                                }
                                break;
                            case 1://从相机选择
                                selectPhoto();
                                break;
                        }
                    }
                }).setTitle("选择图片")
                .show();
    }

    @Override
    public void click(int type, int position) {
        // Stored before branching because the dialog, upload and delete results all arrive later
        // and read this index.
        mAttatchPosition = position;
        // 0 picks a picture, 1 uploads the row's cropped file, 2 deletes the row's uploaded image
        // by its path.
        switch (type) {
            case 0:
                showDialogView();
                break;
            case 1:
                presenter.updatePicture(mList.get(position).getFile());
                break;
            case 2:
                presenter.deletePicture(mList.get(position).getImagePath());
                break;
        }

    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void updatePicture(JSONObject jsonObject) throws JSONException {
        String message = jsonObject.getString("message");
        String imgUrl = jsonObject.getString("imgUrl");
        // Appends name|url; for example row "A" with URL u1 turns "" into "A|u1,". Uploading the
        // same row again appends a second entry.
        mMaterial += mList.get(mAttatchPosition).getName() + "|" + imgUrl + ",";
        mList.get(mAttatchPosition).setImagePath(imgUrl);
        ShowUtils.showToast(message);
    }

    @Override
    public void getZZh(JSONObject jsonObject) throws JSONException {
        JSONArray mArray = jsonObject.getJSONArray("list");
        for (int i = 0; i < mArray.length(); i++) {
            JSONObject mObj = mArray.getJSONObject(i);
            // Row name comes from MaterialName and its id from Id.
            ZZhEntity zZhEntity = new ZZhEntity(mObj.getString("MaterialName"), mObj.getString("Id"));
            // If several passed pictures share the name, the last one's path wins. A prefilled row
            // gets only a path and no file, so onViewClicked rejects it until a new picture is
            // cropped.
            for (UpPictureEntity entity : mPictureList) {
                if (zZhEntity.getName().equals(entity.getName())) {
                    zZhEntity.setImagePath(entity.getPath());
                }
            }
            mList.add(zZhEntity);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deletePicture(JSONObject jsonObject) {
        // Built from the current path before it is cleared below; in the other order the search
        // would use an empty URL.
        String entry = mList.get(mAttatchPosition).getName() + "|" + mList.get(mAttatchPosition).getImagePath() + ",";
        // The leading comma lets the first entry match ",entry" like the rest, and keeps a name
        // that merely ends with this name from matching. Example: deleting B|u2 from "A|u1,B|u2,"
        // gives ",A|u1,B|u2,", then ",A|u1,", then "A|u1,". Every identical entry is removed.
        mMaterial = ("," + mMaterial).replace("," + entry, ",").substring(1);
        mList.get(mAttatchPosition).setImagePath("");
        mList.get(mAttatchPosition).setBitmap(null);
        mList.get(mAttatchPosition).setFile(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitRegister(JSONObject jsonObject) {
        // Status 1 makes Register4Activity show the waiting-for-review texts.
        startActivity(new Intent(Register3Activity.this, Register4Activity.class).putExtra("status", 1).putExtra("phone", mPhone));
        finish();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @OnClick({R.id.btn_register_next})
    public void onViewClicked() {
        // Submission requires a local file and an uploaded entry on every row. An empty mList
        // passes this check.
        boolean isAllImage = true;
        for (ZZhEntity entity : mList) {
            // Same leading-comma match as in deletePicture, so the row's current path must have
            // been uploaded under its name.
            if (entity.getFile() == null || !("," + mMaterial).contains("," + entity.getName() + "|" + entity.getImagePath() + ",")) {
                isAllImage = false;
            }
        }
        if (isAllImage) {
            presenter.submitRegister(mEntId, mQym, mPhone, mMm, mXm, mSheng, mShi, mQu, mAddress, mMaterial, mClineId);
        } else {
            ShowUtils.showToast("请提交完整的注册资料");
        }
    }
}
