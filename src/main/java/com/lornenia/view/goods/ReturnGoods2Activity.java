/*
 * Collects a goods return request: the goods passed in from the launching screen shown in a
 * horizontal list, a required reason, and up to three photos taken with the camera or picked from
 * the gallery. Photos go into three slots, and the slots' visibility decides where each compressed
 * file is inserted in mFileList. On submit the goods are joined into one string. When photos
 * exist, the presenter uploads them first and getUrl then sends the update with the returned image
 * URLs; otherwise the update goes out directly. getData shows the server message and closes the
 * screen.
 */
package com.lornenia.view.goods;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.adapter.ReturnGoods2Adapter;
import com.lornenia.basic.adapter.actionSheet.AndroidActionSheetFragment;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.dialog.ShowMessageDialog;
import com.lornenia.bean.mine.OrderTrackBean;
import com.lornenia.helper.OReturnPhotoFileListener;
import com.lornenia.helper.PhotoUtils;
import com.lornenia.internet.iview.ReturnGoodsView;
import com.lornenia.internet.presenter.ReturnGoodsPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ShowUtils;

public class ReturnGoods2Activity extends BaseActivity implements OReturnPhotoFileListener, ReturnGoodsView {

    /**
     * Request code for the goods selection screen; the list it returns replaces mList.
     */
    private static final int REQUEST_CODE = 18;
    /**
     * Request codes for the camera and the gallery. onActivityResult routes on them, so they must
     * differ from each other and from REQUEST_CODE.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.iv_photo_1)
    ImageView ivPhoto1;
    @BindView(R.id.rl_photo_1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.iv_photo_2)
    ImageView ivPhoto2;
    @BindView(R.id.rl_photo_2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.iv_photo_3)
    ImageView ivPhoto3;
    @BindView(R.id.rl_photo_3)
    RelativeLayout rlPhoto3;
    @BindView(R.id.et_remark)
    EditText etRemark;
    private ReturnGoods2Adapter mAdapter;
    private ArrayList<OrderTrackBean> mList = new ArrayList<>();
    private PhotoUtils photoUtils;
    /**
     * Compressed photo files in slot order. setBitmap fills the first hidden slot and inserts at
     * the matching index, so slots and indexes must stay in step.
     */
    private ArrayList<File> mFileList = new ArrayList<>();
    private ReturnGoodsPresenter presenter;
    /**
     * Image field sent to update: five comma-separated fields, filled by getUrl or set to four
     * commas when no upload has happened.
     */
    private String mImages = "";
    private String mDjbh;
    /**
     * Goods sent to update, built on submit as id,count,ph entries joined by |.
     */
    private String mGoods = "";
    private int mStatus = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_goods2);
        ButterKnife.bind(this);
        setToolBar("申请退货");
        Bundle bundle = getIntent().getExtras();
        // getExtras must be non-null here; the list passed under data becomes mList, which the
        // adapter shows.
        mList = (ArrayList<OrderTrackBean>) bundle.getSerializable("data");
        mDjbh = bundle.getString("djbh");
        mStatus = bundle.getInt("status");
        photoUtils = new PhotoUtils();
        presenter = new ReturnGoodsPresenter(this);
        // The listener must be set before any camera request so that returnFile can record mFile
        // for the camera result.
        photoUtils.setListener(this);
        mAdapter = new ReturnGoods2Adapter(this, mList);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the goods scroll sideways.
        rvGoods.setLayoutManager(new LinearLayoutManager(this, 0, false));
        rvGoods.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ivPhoto1.setImageBitmap(null);
    }

    @OnClick({R.id.tv_add, R.id.iv_close_1, R.id.iv_close_2, R.id.iv_close_3, R.id.ll_photo, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", mList);
                // Sends the current list back to the selection screen; whatever comes back under
                // REQUEST_CODE replaces mList in onActivityResult.
                startActivityForResult(new Intent(ReturnGoods2Activity.this, ReturnGoods1Activity.class)
                                .putExtra("status", mStatus)
                                .putExtra("djbh", mDjbh)
                                .putExtra("result", "")
                                .putExtras(bundle)
                        , REQUEST_CODE);
                break;
            case R.id.iv_close_1:
                // The size checks keep each remove in range when a close button is tapped while no
                // files are held.
                if (mFileList.size() > 0) {
                    mFileList.remove(0);
                    ivPhoto1.setImageURI(null);
                    rlPhoto1.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_close_2:
                // Slot 2's file index depends on its neighbours. With slot 1 hidden, it is first.
                // With slots 1 and 3 shown, it is the middle one, so [A,B,C] loses B. With only
                // slot 1 beside it, it is last, so [A,B] loses B.
                if (mFileList.size() > 0) {
                    if (rlPhoto1.getVisibility() == View.GONE) {
                        mFileList.remove(0);
                    } else {
                        if (rlPhoto3.getVisibility() != View.GONE) {
                            mFileList.remove(1);
                        } else {
                            mFileList.remove(mFileList.size() - 1);
                        }
                    }
                    ivPhoto2.setImageURI(null);
                    rlPhoto2.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_close_3:
                if (mFileList.size() > 0) {
                    // Slot 3's file is taken as the last entry, matching setBitmap, which appends
                    // slot 3 photos to the end.
                    mFileList.remove(mFileList.size() - 1);
                    ivPhoto3.setImageURI(null);
                    rlPhoto3.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_photo:
                // The picker opens only while fewer than three files are held.
                if (mFileList.size() < 3) {
                    showDialogView();
                }
                break;
            case R.id.tv_submit:
                String remark = etRemark.getText().toString();
                // A reason is required; an empty one stops submission with a dialog.
                if (remark.isEmpty()) {
                    ShowMessageDialog.init(this).setOnlyMessage("请填写退货原因！").show();
                    return;
                }
                // With no goods, nothing is sent and no message is shown.
                if (mList.size() > 0) {
                    // Two goods with ids 7 and 9, counts 2 and 1, and ph values A and B give
                    // 7,2,A|9,1,B once the trailing | is cut.
                    StringBuilder newStingBuilder = new StringBuilder();
                    for (OrderTrackBean item : mList) {
                        newStingBuilder.append(item.getId());
                        newStingBuilder.append(",");
                        newStingBuilder.append(item.getThNum());
                        newStingBuilder.append(",");
                        newStingBuilder.append(item.getPh());
                        newStingBuilder.append("|");
                    }
                    mGoods = newStingBuilder.toString();
                    if (!mGoods.isEmpty()) {
                        mGoods = mGoods.substring(0, mGoods.length() - 1);
                    }
                    if (mImages.isEmpty()) {
                        mImages = ",,,,";
                    }
                    // With photos, the upload result arrives in getUrl, which sends the update.
                    // Without photos, the update is sent now with the current mImages.
                    if (mFileList.size() > 0) {
                        presenter.picture(mFileList);
                    } else {
                        presenter.update(mDjbh, etRemark.getText().toString(), mImages, mGoods);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // resultCode is not checked. Any returned intent refills the list in place, keeping
            // the same instance that was given to the adapter in onCreate.
            case REQUEST_CODE:
                if (data != null) {
                    mList.clear();
                    mList.addAll((Collection<? extends OrderTrackBean>) data.getExtras().getSerializable("data"));
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case REQUEST_CAMERA:
                if (resultCode != RESULT_OK) {
                    return;
                }
                // mFile comes from returnFile; without it there is no file to read the photo from.
                if (mFile == null) {
                    return;
                }
                setBitmap(Uri.fromFile(mFile));
                break;
            case REQUEST_PICK:
                if (data != null && resultCode == RESULT_OK) {
                    setBitmap(data.getData());
                }
                break;
        }
    }

    /**
     * Output file of the latest camera request, recorded by returnFile and read when
     * REQUEST_CAMERA returns.
     */
    private File mFile;

    private void setBitmap(Uri uri) {
        Loading.show();
        // The first hidden slot is filled. With all three shown, nothing is added, but the loading
        // dialog is still shown and closed.
        int slot = rlPhoto1.getVisibility() != View.VISIBLE ? 0
                : rlPhoto2.getVisibility() != View.VISIBLE ? 1
                : rlPhoto3.getVisibility() != View.VISIBLE ? 2 : 3;
        // Slot 0 inserts at index 0 so the first slot's file stays first: holding [B,C] for slots
        // 2 and 3, a new photo gives [A,B,C]. Slot 1 inserts at index 1 and slot 2 appends.
        // Compression and saving run between Loading.show and Loading.close.
        switch (slot) {
            case 0:
                mFileList.add(0, PhotoUtils.saveImage(PhotoUtils.compressBitmap(ReturnGoods2Activity.this, uri, null)));
                ivPhoto1.setImageURI(uri);
                rlPhoto1.setVisibility(View.VISIBLE);
                break;
            case 1:
                mFileList.add(1, PhotoUtils.saveImage(PhotoUtils.compressBitmap(ReturnGoods2Activity.this, uri, null)));
                ivPhoto2.setImageURI(uri);
                rlPhoto2.setVisibility(View.VISIBLE);
                break;
            case 2:
                mFileList.add(PhotoUtils.saveImage(PhotoUtils.compressBitmap(ReturnGoods2Activity.this, uri, null)));
                ivPhoto3.setImageURI(uri);
                rlPhoto3.setVisibility(View.VISIBLE);
                break;
        }
        Loading.close();
    }

    private void showDialogView() {
        AndroidActionSheetFragment.build(getSupportFragmentManager())
                .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                .setItems(new String[]{"拍照", "从相机选择"})
                .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        switch (index) {
                            case 0:

                                // The camera opens only when PermissionUtil reports the permission
                                // held, asked with code 12 on AppManager.activity; otherwise the
                                // tap does nothing more here.
                                if (PermissionUtil.getCameraPermissions(AppManager.activity, 12)) {
                                    photoUtils.takePhoto(ReturnGoods2Activity.this, REQUEST_CAMERA);
                                }
                                break;
                            case 1:
                                photoUtils.selectPhoto(ReturnGoods2Activity.this, REQUEST_PICK);
                                break;
                        }
                    }
                })
                .setTitle("选择图片")
                .show();
    }

    @Override
    public void getUrl(JSONObject result) throws JSONException {
        // Each returned URL is followed by a comma, then commas pad the string up to five fields
        // and the last comma is cut. Two URLs a and b give a,b,,, and no URLs give four commas.
        JSONArray jsonArray = result.getJSONArray("imgUrl");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < jsonArray.length(); i++) {
            builder.append(jsonArray.getString(i));
            builder.append(",");
        }
        for (int i = jsonArray.length(); i < 5; i++) {
            builder.append(",");
        }
        mImages = builder.toString();
        if (mImages.isEmpty()) {
            mImages = ",,,,";
        } else {
            mImages = mImages.substring(0, mImages.length() - 1);
        }
        // The remark is read again here, so any edit made during the upload is what gets sent.
        presenter.update(mDjbh, etRemark.getText().toString(), mImages, mGoods);
    }

    @Override
    public void getData(JSONObject result) throws JSONException {
        ShowUtils.showToast(result.getString("msg"));
        // After a successful update, the server message is shown and the screen closes.
        finish();
    }

    @Override
    public void error(String msg) {

    }

    /**
     * start and stop are the ReturnGoodsView hooks for the presenter; they show and close the
     * loading dialog.
     */
    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void returnFile(File file, Uri uri) {
        mFile = file;
    }
}
