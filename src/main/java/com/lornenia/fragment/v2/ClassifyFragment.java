/*
 * Shows a two-pane category browser. getData turns the server's list into first-level entries,
 * each holding its second-level children. select marks only the chosen entry and copies its
 * children into the right-hand list. Tapping a left item calls select; tapping a right item opens
 * InquireGoodsActivity with that child's id as "categoryid". Both adapters wrap mLeftList and
 * mRightList directly, so the lists are changed in place and the adapters are notified afterwards.
 * The single presenter request is made at the end of initData.
 */
package com.lornenia.fragment.v2;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lornenia.R;
import com.lornenia.adapter.ClassifyLeftAdapter;
import com.lornenia.adapter.ClassifyRightAdapter;
import com.lornenia.basic.AdapterClickListener;
import com.lornenia.basic.base.BaseFragment;
import com.lornenia.bean.ClassifyEntity;
import com.lornenia.internet.iview.ClassifyView;
import com.lornenia.internet.presenter.ClassifyPresenter;
import com.lornenia.view.goods.InquireGoodsActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 全部分类：左边一级分类，右边所选一级分类的二级分类；点二级分类按分类查商品
 */
public class ClassifyFragment extends BaseFragment implements ClassifyView {
    /**
     * Shared with mLeftAdapter. Each entry's getList holds the children that select copies to the
     * right side.
     */
    private ArrayList<ClassifyEntity> mLeftList = new ArrayList<>();
    /**
     * Holds the same child objects as the selected left entry, not copies of them.
     */
    private ArrayList<ClassifyEntity> mRightList = new ArrayList<>();
    private ClassifyLeftAdapter mLeftAdapter;
    private ClassifyRightAdapter mRightAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initData() {
        mLeftAdapter = new ClassifyLeftAdapter(context, mLeftList);
        mLeftAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int state, int position) {
                select(position);
            }
        });
        mRightAdapter = new ClassifyRightAdapter(context, mRightList);
        mRightAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int state, int position) {
                // position indexes mRightList, which select last refilled, so the id is that of
                // the child shown in the tapped cell.
                startActivity(new Intent(activity, InquireGoodsActivity.class).putExtra("categoryid", mRightList.get(position).getId()));
            }
        });
        RecyclerView rvLeft = fragmentview.findViewById(R.id.rv_left);
        rvLeft.setLayoutManager(new LinearLayoutManager(context));
        rvLeft.setAdapter(mLeftAdapter);
        RecyclerView rvRight = fragmentview.findViewById(R.id.rv_right);
        // Second-level items are laid out three to a row.
        rvRight.setLayoutManager(new GridLayoutManager(context, 3));
        rvRight.setAdapter(mRightAdapter);
        new ClassifyPresenter(this).getData();
    }

    private void select(int position) {
        for (int i = 0; i < mLeftList.size(); i++) {
            // With three entries and position 1, the flags become false, true, false, so exactly
            // one row is selected.
            mLeftList.get(i).setSelect(i == position);
        }
        // Cleared and refilled rather than replaced, because mRightAdapter holds this very list
        // object.
        mRightList.clear();
        mRightList.addAll(mLeftList.get(position).getList());
        mLeftAdapter.notifyDataSetChanged();
        mRightAdapter.notifyDataSetChanged();
    }

    /**
     * list[] { ID, Title, Category_Scd[] { ID, Title, ImgUrl } }
     */
    @Override
    public void getData(JSONObject object) throws JSONException {
        // Each reply fully replaces the first-level list. mRightList keeps its old contents until
        // select runs.
        mLeftList.clear();
        JSONArray list = object.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // The opt reads return empty strings for missing keys, so an item without a field does
            // not stop parsing. ImgUrl is read here too, although the documented shape lists it
            // only under Category_Scd.
            ClassifyEntity entity = new ClassifyEntity(item.optString("ID"), item.optString("Title"), item.optString("ImgUrl"));
            JSONArray subs = item.optJSONArray("Category_Scd");
            // When Category_Scd is absent the entry gets no children, and selecting it empties the
            // right side.
            for (int j = 0; subs != null && j < subs.length(); j++) {
                // Unlike the opt reads, getJSONObject throws when an element is not an object, and
                // the JSONException leaves getData.
                JSONObject sub = subs.getJSONObject(j);
                entity.getList().add(new ClassifyEntity(sub.optString("ID"), sub.optString("Title"), sub.optString("ImgUrl")));
            }
            mLeftList.add(entity);
        }
        // The first entry is preselected, which fills the right side and notifies both adapters.
        // With an empty list, select is skipped because get(0) would throw.
        if (mLeftList.size() > 0) {
            select(0);
        }
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
