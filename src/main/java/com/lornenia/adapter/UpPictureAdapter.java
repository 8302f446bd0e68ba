/*
 * Binds each ZZhEntity to a certificate picture row with a name, a picture, and upload and delete
 * buttons. Taps go to one AdapterClickListener as click(type, position), with type 0 for the
 * picture, 1 for upload and 2 for delete.
 */
package com.lornenia.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lornenia.R;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.bean.ZZhEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 资质图片：点图片选图(0)，上传(1)，删除(2)。显示本地选的图，否则显示已上传的地址
 */
public class UpPictureAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public UpPictureAdapter(Context context, List data) {
        super(context, R.layout.item_up_picture, data);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        ZZhEntity entity = (ZZhEntity) o;
        viewholder.setText(R.id.tv_name, entity.getName());
        ImageView ivPicture = viewholder.getView(R.id.iv_picture);
        // Picks the first image source present: a bitmap, then a URI, then a non-empty image path
        // loaded through GlideUtils, else the placeholder drawable.
        if (entity.getBitmap() != null) {
            ivPicture.setImageBitmap(entity.getBitmap());
        } else if (entity.getUri() != null) {
            ivPicture.setImageURI(entity.getUri());
        } else if (entity.getImagePath() != null && !entity.getImagePath().isEmpty()) {
            GlideUtils.setImage(entity.getImagePath(), ivPicture);
        } else {
            ivPicture.setImageResource(R.drawable.ic_picture_logo);
        }
        // Upload shows only once a file is chosen; delete shows only when the entity has a
        // non-empty image path.
        viewholder.setVisible(R.id.tv_up, entity.getFile() != null);
        viewholder.setVisible(R.id.tv_delete, entity.getImagePath() != null && !entity.getImagePath().isEmpty());
        setClick(viewholder, R.id.iv_picture, 0);
        setClick(viewholder, R.id.tv_up, 1);
        setClick(viewholder, R.id.tv_delete, 2);
    }

    private void setClick(final PerfectViewholder viewholder, int id, final int type) {
        // The position is read when tapped, and without a listener a tap does nothing.
        viewholder.setOnCLickListener(id, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null)
                    adapterClickListener.click(type, viewholder.getPosition());
            }
        });
    }
}
