/*
 * Lets the user maintain a grid of qualification pictures. onCreate wires a two-column
 * RecyclerView to mList and asks the presenter for the existing entries, which getZZh appends.
 * Every item tap reaches click, which stores the position in mAttatchPosition so that later
 * callbacks know which entry to change. Type 0 opens the picture dialog, and the image comes back
 * through onActivityResult into setBitmap. Type 1 uploads the entry's file, and updatePicture then
 * saves the returned URL with the entry's code, name and id. Type 2 deletes the picture, and
 * deletePicture clears the entry.
 */
package com.lornenia.view.main.register;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornenia.R;
import com.lornenia.adapter.UpPictureAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseActivity;
import com.lornenia.basic.view.Loading;
import com.lornenia.bean.ZZhEntity;
import com.lornenia.helper.PhotoUtils;
import com.lornenia.internet.iview.Register3View;
import com.lornenia.internet.presenter.QualificationsPresenter;
import com.lornenia.view.utils.OnSelectPictureListener;
import com.lornenia.view.utils.SelectPictureHelper;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class QualificationsUpdateActivity extends BaseActivity implements Register3View, AdapterClickListener {
    @BindView(R.id.rv_picture)
    RecyclerView rvPicture;
    private SelectPictureHelper spHelper;
    /**
     * File handed back by the picture dialog; onActivityResult uses it only for requestCode 1, and
     * returns early while it is null.
     */
    private File mFile;
    private ArrayList<ZZhEntity> mList = new ArrayList<>();
    private UpPictureAdapter mAdapter;
    private QualificationsPresenter presenter;
    /**
     * Index into mList of the last clicked entry; -1 until the first click. setBitmap skips the
     * update at -1, but deletePicture and updatePicture read it unchecked, so they rely on click
     * having run first.
     */
    private int mAttatchPosition = -1;

    /**
     * Stores the image on the targeted entry both as the Uri and as a compressed copy saved to a
     * File, which a later type-1 click uploads. The adapter is refreshed even when no entry was
     * targeted.
     */
    private void setBitmap(Uri imageOath) {
        Loading.show();
        if (mAttatchPosition != -1) {
            mList.get(mAttatchPosition).setUri(imageOath);
            mList.get(mAttatchPosition)
                    .setFile(PhotoUtils.saveImage(PhotoUtils.compressBitmap(QualificationsUpdateActivity.this, imageOath, null)));
        }
        mAdapter.notifyDataSetChanged();
        Loading.close();
    }

    @Override
    public void click(int type, int position) {
        mAttatchPosition = position;
        switch (type) {
            case 0:
                spHelper.showPictureDialog(getSupportFragmentManager(), new OnSelectPictureListener() {
                    @Override
                    public void resultPictureFile(File imgFile, Uri picUri) {
                        mFile = imgFile;
                    }
                });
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
    public void deletePicture(JSONObject jsonObject) {
        // All four image fields are cleared so that the adapter shows the entry as empty again.
        mList.get(mAttatchPosition).setImagePath("");
        mList.get(mAttatchPosition).setBitmap(null);
        mList.get(mAttatchPosition).setFile(null);
        mList.get(mAttatchPosition).setUri(null);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String message) {
        ShowUtils.showToast(message);
    }

    @Override
    public void getZZh(JSONObject jsonObject) throws JSONException {
        // Each element of data is itself an array read by position: 0 and 1 go to the constructor,
        // 4 is the image path and 3 is the code. Entries are appended, so a second call would add
        // duplicates.
        JSONArray data = jsonObject.getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONArray items = data.getJSONArray(i);
            ZZhEntity zzh = new ZZhEntity(items.getString(0), items.getString(1));
            zzh.setImagePath(items.getString(4));
            zzh.setCode(items.getString(3));
            mList.add(zzh);
        }
        mAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = null;
        switch (requestCode) {
            case 1://拍照
                // -1 is Activity.RESULT_OK; any other result leaves the list untouched.
                if (resultCode != -1) return;
                if (mFile == null) return;
                uri = Uri.fromFile(mFile);
                break;
            case 2://相册
                // The gallery result carries its Uri in the Intent, so a null Intent is rejected
                // first.
                if (data == null) return;
                if (resultCode != -1) return;
                uri = data.getData();
                break;
            default:
                return;
        }
        setBitmap(uri);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qualifications);
        ButterKnife.bind(this);
        setToolBar("资质维护");
        spHelper = new SelectPictureHelper();
        presenter = new QualificationsPresenter(this);
        mAdapter = new UpPictureAdapter(this, mList);
        mAdapter.setClickListener(this);
        rvPicture.setLayoutManager(new GridLayoutManager(this, 2));
        rvPicture.setAdapter(mAdapter);
        presenter.getZZh();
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
    public void submitRegister(JSONObject jsonObject) {
        mAdapter.notifyDataSetChanged();
        ShowUtils.showToast("上传成功");
    }

    @Override
    public void updatePicture(JSONObject jsonObject) throws JSONException {
        // The value is discarded; the call only makes a missing key throw JSONException.
        jsonObject.getString("message");
        String url = jsonObject.getString("imgUrl");
        ZZhEntity zzh = mList.get(mAttatchPosition);
        zzh.setImagePath(url);
        // The adapter is not refreshed here; submitRegister is the callback that does that.
        presenter.updateQualifications(url, zzh.getCode(), zzh.getName(), zzh.getId());
    }
}
