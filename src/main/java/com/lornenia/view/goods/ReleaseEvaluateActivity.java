/*
 * Lets a user rate an ordered item with a star bar, write a text review and attach photos, then
 * sends it all through PublishRatingPresenter. onCreate reads the item image, name, item id, order
 * number and order row id from the launching Intent, and sets up the star bar so each change
 * updates the label beside it. Tapping the image slot opens an action sheet: the camera path
 * writes to a new file, the gallery path picks from MediaStore, and both results go to
 * PhotoUtils.cropPhoto, whose output is saved and appended to mUpFile. Tapping the toolbar's right
 * text submits; the presenter calls start and stop around the request, then error or getData.
 */
package com.lornenia.view.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornenia.R;
import com.lornenia.basic.adapter.actionSheet.AndroidActionSheetFragment;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.basic.view.StarBar;
import com.lornenia.helper.PhotoUtils;
import com.lornenia.internet.iview.PublishRatingView;
import com.lornenia.internet.presenter.PublishRatingPresenter;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class ReleaseEvaluateActivity extends BaseActivity implements PublishRatingView {
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.iv_gooods_image)
    ImageView ivGooodsImage;
    @BindView(R.id.iv_up_image)
    ImageView ivUpImage;
    @BindView(R.id.tv_spname)
    TextView tvSpname;
    @BindView(R.id.sb_zpd)
    StarBar sbZpd;
    @BindView(R.id.tv_pj)
    TextView tvPj;
    @BindView(R.id.et_content)
    EditText etContent;

    /**
     * Created last in onCreate with this activity as its view, so its start, stop, error and
     * getData callbacks land in the methods at the end of this class.
     */
    private PublishRatingPresenter presenter;
    private String mArticleId; //商品id
    private String mOrderNo;  //订单号
    private String mId;       //订单表主键

    /**
     * Request codes tell onActivityResult which step finished; both camera and pick results lead
     * on to a crop request.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 3;

    /**
     * Gains one file per completed crop and is never cleared in this class, so every photo cropped
     * while the screen is open is sent, though only the last one shows in ivUpImage.
     */
    private ArrayList<File> mUpFile = new ArrayList<>(); //上传图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_evaluate);
        ButterKnife.bind(this);
        setToolBar("发表评论");
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("评价");
        // The bar is touchable, starts at 5 stars and only takes whole marks, so a user who never
        // touches it submits 5.
        sbZpd.setTouch(true);
        sbZpd.setStarMark(5);
        sbZpd.setIntegerMark(true);
        GlideUtils.setImage(getIntent().getStringExtra("imageurl"), ivGooodsImage);
        tvSpname.setText(getIntent().getStringExtra("spname"));
        mArticleId = getIntent().getStringExtra("articleid");
        mOrderNo = getIntent().getStringExtra("orderNo");
        mId = getIntent().getStringExtra("id");


        sbZpd.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The mark is truncated to int, so 3.0 shows the third label; a value outside 1 to
                // 5 leaves the previous label in place.
                switch ((int) mark) {
                    case 1:
                        tvPj.setText("差评");
                        break;
                    case 2:
                        tvPj.setText("一般");
                        break;
                    case 3:
                        tvPj.setText("好");
                        break;
                    case 4:
                        tvPj.setText("很好");
                        break;
                    case 5:
                        tvPj.setText("非常好");
                        break;
                }

            }
        });


        presenter = new PublishRatingPresenter(this);
    }


    @OnClick({R.id.tvTlRight, R.id.iv_up_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTlRight:
                // An empty review is replaced by a placeholder text, so the request never carries
                // an empty description.
                String text = etContent.getText().toString();
                if (text.isEmpty()) {
                    text = "暂无描述";
                }
                // Sends the current star mark and every file gathered in mUpFile along with the
                // three ids read in onCreate.
                presenter.getData(mArticleId, mId, mOrderNo, text, sbZpd.getStarMark(), 0, 0, mUpFile);
                break;
            case R.id.iv_up_image:
                AndroidActionSheetFragment.build(getSupportFragmentManager())
                        .setChoice(AndroidActionSheetFragment.Builder.CHOICE.ITEM)
                        .setItems(new String[]{"拍照", "从相机选择"})
                        .setOnItemClickListener(new AndroidActionSheetFragment.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // Position 0 is the camera item and position 1 the gallery item,
                                // matching the order of setItems above.
                                switch (position) {
                                    case 0:
                                        // When PermissionUtil returns false, takePhoto is not
                                        // called from this tap.
                                        if (PermissionUtil.getCameraPermissions(AppManager.activity, 12)) {
                                            takePhoto();
                                        }
                                        break;
                                    case 1:
                                        selectPhoto();
                                        break;
                                }
                            }
                        })
                        .setTitle("选择图片")
                        .show();
                break;
        }
    }


    /*
     *
     *
     * 图片的管理
     *
     * */

    private File mFile;
    /**
     * Keeps the FileProvider Uri handed to the camera so onActivityResult can pass the same Uri on
     * to the crop step.
     */
    private Uri cameraUri;

    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_PICK);
    }

    private void takePhoto() {
        // Gets a cameraUri where to save the image
        mFile = new File(FileUtils.checkDirPath(FileUtils.filePath + "image/"), System.currentTimeMillis() + ".jpg");

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                cameraUri = FileProvider.getUriForFile(AppManager.activity, "com.lornenia.fileProvider", mFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFile));
        }
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri;
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                // Without a target file there is no photo to crop.
                if (mFile == null) {
                    return;
                }

                // Picks the same kind of Uri that takePhoto gave the camera, so the crop reads the
                // file the camera wrote.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = cameraUri;
                } else {
                    uri = Uri.fromFile(mFile);
                }

                PhotoUtils.cropPhoto(this, REQUEST_CROP, uri);
                break;
            case REQUEST_PICK:
                // A cancelled pick or a result without data ends here with nothing added.
                if (data == null || resultCode != Activity.RESULT_OK) {
                    return;
                }

                uri = data.getData();
                PhotoUtils.cropPhoto(this, REQUEST_CROP, uri);
                break;

            case REQUEST_CROP:
                // The crop result is read as a Bitmap from the "data" extra, saved to a file for
                // upload and shown in the upload slot.
                if (data == null) {
                    return;
                }

                Bundle bundle = data.getExtras();
                Bitmap bitmap = bundle.getParcelable("data");
                mUpFile.add(PhotoUtils.saveImage(bitmap));
                ivUpImage.setImageBitmap(bitmap);
                break;
        }
    }


    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Shows the server's message, then returns result code 0 with msg set to true; 0 is the
        // value of Activity.RESULT_CANCELED, so the caller has to read the msg extra rather than
        // the code.
        ShowUtils.showToast(object.getString("message"));
        setResult(0, new Intent().putExtra("msg", true));
        finish();
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
