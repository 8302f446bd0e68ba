/*
 * Shows a two-level course outline in one RecyclerView: chapter rows, and under the one open
 * chapter its section rows, each holding a two-column grid of that section's own items. dataInfos
 * is the flat list the RecyclerView shows. It starts with every chapter; expand() inserts one
 * chapter's sections right after it, and narrow() removes them again. Chapter and section rows
 * send taps to onClick, which finds the row from the position stored in the view's tag. Grid cells
 * have their own listener, which records the picked cell in LAST_X, LAST_Y and LAST_POSITION and
 * in SectionInfo's static fields. After rows are inserted or removed, a partial rebind with the
 * "change_position" payload refreshes only the tags and arrows, so stored positions match the rows
 * again.
 */
package com.lornenia.basic.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenia.R;
import com.lornenia.bean.goods.BaseInfo;
import com.lornenia.bean.goods.ChapterInfo;
import com.lornenia.bean.goods.CourseInfo;
import com.lornenia.bean.goods.SectionInfo;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;

public class ChapterAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    public static final int VIEW_TYPE_CHAPTER = 1;
    public static final int VIEW_TYPE_SECTION = 2;
    /**
     * Chapter index of the last picked grid cell. -1 means nothing has been picked, so no chapter
     * row shows the picked label.
     */
    int LAST_X = -1;
    int LAST_Y;
    Drawable checkDrawable;
    private List<BaseInfo> dataInfos = new ArrayList<BaseInfo>();
    /**
     * Chapter that is open, or -1 if none. Its sections are inserted after it, so the open
     * chapter's row position equals this index.
     */
    private int curExpandChapterIndex = -1;
    /**
     * Together with LAST_X and LAST_Y, this is the picked cell's position inside its grid; a cell
     * shows as picked only when all three match.
     */
    int LAST_POSITION = -1;
    OnRecyclerViewItemClickListener mOnItemClickListener = null;
    /**
     * Taken from the app-wide AppManager context and used for resources and for the grid layout
     * managers.
     */
    Context context = AppManager.context;
    private ChapterInfo mCharpterInfo;
    private CourseInfo courseInfo;

    /**
     * Only chapters are added at first; section rows appear only when expand() inserts them.
     */
    public ChapterAdapter(CourseInfo courseInfo) {
        this.courseInfo = courseInfo;
        for (ChapterInfo chapterInfo : courseInfo.chapterInfos) {
            dataInfos.add(chapterInfo);
        }
    }

    private void expand(int index) {
        // Example: chapters c0 to c3 with c1 holding 3 sections. [c0,c1,c2,c3] becomes
        // [c0,c1,s,s,s,c2,c3], and the insert is reported at position 2 with a count of 3. The
        // index must be both the chapter's row position and its place in chapterInfos, which holds
        // only while everything is collapsed.
        dataInfos.addAll(index + 1, courseInfo.chapterInfos.get(index).sectionInfos);
        mCharpterInfo = (ChapterInfo) dataInfos.get(index);
        curExpandChapterIndex = index;
        notifyItemRangeInserted(index + 1, courseInfo.chapterInfos.get(index).sectionInfos.size());
        // Every row after the insert has a new position, so all rows get the payload rebind to
        // update their tags and arrows without a full rebind.
        notifyItemRangeChanged(0, getItemCount(), "change_position");
    }

    /**
     * 收起
     */
    private void narrow(int index) {
        // -1 means nothing is open, so there is nothing to remove.
        if (index != -1) {
            int length = 0;
            int start = index + 1;
            // Counts the run of section rows right after the chapter, which is the range reported
            // as removed.
            for (int j = start; j < dataInfos.size(); j++) {
                if (getItemViewType(j) == VIEW_TYPE_SECTION) {
                    length++;
                } else {
                    break;
                }
            }

            // removeAll removes every dataInfos entry that equals one of this chapter's sections.
            dataInfos.removeAll(courseInfo.chapterInfos.get(index).sectionInfos);
            curExpandChapterIndex = -1;
            notifyItemRangeRemoved(start, length);
            notifyItemRangeChanged(0, getItemCount(), "change_position");
        }

    }

    @Override
    public int getItemCount() {
        if (dataInfos == null)
            return 0;
        else
            return dataInfos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (dataInfos.get(position) instanceof ChapterInfo) {
            return VIEW_TYPE_CHAPTER;
        } else if (dataInfos.get(position) instanceof SectionInfo) {
            return VIEW_TYPE_SECTION;
        }
        // Any other kind of entry gets the default type, and onCreateViewHolder gives it the
        // section layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEW_TYPE_CHAPTER) {
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.itemView.setTag(position);
            itemHolder.tvPractise.setTag(position);
            ChapterInfo chapter = (ChapterInfo) dataInfos.get(position);
            itemHolder.tvName.setText(chapter.name);
            // The stored picked label appears only on the chapter whose chapterIndex equals
            // LAST_X.
            itemHolder.tvPractise.setText(chapter.chapterIndex == LAST_X ? SectionInfo.LAST_FL_VALUE : "");
            if (chapter.sectionInfos.size() > 0) {
                itemHolder.ivArrow.setVisibility(View.VISIBLE);
                // The arrow points up only on the open chapter; this relies on that chapter's
                // position equaling curExpandChapterIndex.
                itemHolder.ivArrow.setBackgroundResource(curExpandChapterIndex == position ? R.drawable.ic_keyboard_arrow_up_grey_400_24dp : R.drawable.ic_keyboard_arrow_down_grey_400_24dp);
            } else {
                itemHolder.ivArrow.setVisibility(View.INVISIBLE);
            }
        } else {
            final ItemSectionHolder sectionHolder = (ItemSectionHolder) holder;
            sectionHolder.tvName.setTag(position);

            final SectionInfo info = (SectionInfo) dataInfos.get(position);
            sectionHolder.tvName.setText(info.name);

            // A new grid layout manager and adapter are created on every bind of a section row.
            sectionHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            PerfectAdapter adapter = new PerfectAdapter(context, R.layout.item_screen, info.getList()) {

                @Override
                public void setData(PerfectViewholder viewholder, Object data) {
                    // info is the section row that owns the grid, while sectionInfo is the cell
                    // being bound from info.getList().
                    final SectionInfo sectionInfo = (SectionInfo) data;

                    final TextView textView = (TextView) viewholder.getView(R.id.teItem);
                    textView.setText(sectionInfo.name);
                    viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnItemClickListener != null) {
                                ViewName vn = ViewName.GRID_ITEM;
                                int chapterIndex = info.chapterIndex;
                                int sectionIndex = info.sectionIndex;
                                // The cell is marked as picked straight away; the refresh below
                                // then clears the mark on any other cell.
                                textView.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null);
                                textView.setEnabled(false);
                                textView.setTextColor(context.getResources().getColor(R.color.red));
                                // Stores "section name-cell name" and the cell's id in static
                                // fields, which every adapter instance and the chapter rows read.
                                SectionInfo.LAST_FL_VALUE = info.name + "-" + sectionInfo.name;
                                SectionInfo.LAST_FL_ID = sectionInfo.id;
                                LAST_X = chapterIndex;
                                LAST_Y = sectionIndex;
                                LAST_POSITION = viewholder.getPosition();
                                // A full refresh rebinds every row, so chapter labels and the
                                // check mark on the grid cells follow the new pick.
                                ChapterAdapter.this.notifyDataSetChanged();
                                mOnItemClickListener.onClick(v, vn, chapterIndex, sectionIndex);
                            }
                        }
                    });
                    // Loaded on first use; the click listener above also uses it, and by the time
                    // any tap happens this bind has already set it.
                    if (checkDrawable == null) {
                        checkDrawable = context.getResources().getDrawable(R.drawable.ic_check_red_400_18dp);
                    }
                    // A cell counts as picked when its section's chapter index, its section index
                    // and its position in the grid all match the stored values.
                    if (info.chapterIndex == LAST_X && info.sectionIndex == LAST_Y && viewholder.getPosition() == LAST_POSITION) {
                        textView.setCompoundDrawablesWithIntrinsicBounds(checkDrawable, null, null, null);
                        textView.setEnabled(false);
                        textView.setTextColor(context.getResources().getColor(R.color.red));
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        textView.setEnabled(true);
                        textView.setTextColor(context.getResources().getColor(R.color.gray));
                    }
                }
            };
            sectionHolder.recyclerView.setAdapter(adapter);
            sectionHolder.recyclerView.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        // An empty payload list means a full bind, which the RecyclerView base class sends to the
        // two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // Only the first payload is read, and it must be a String.
            String update = (String) payloads.get(0);
            if (update.equals("change_position")) {
                if (getItemViewType(position) == VIEW_TYPE_CHAPTER) {
                    ItemHolder itemHolder = (ItemHolder) holder;
                    itemHolder.itemView.setTag(position);
                    itemHolder.tvPractise.setTag(position);
                    itemHolder.ivArrow.setBackgroundResource(curExpandChapterIndex == position ? R.drawable.ic_keyboard_arrow_up_grey_400_24dp : R.drawable.ic_keyboard_arrow_down_grey_400_24dp);
                } else {
                    ItemSectionHolder sectionHolder = (ItemSectionHolder) holder;
                    sectionHolder.tvName.setTag(position);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {

            // The tag is the row position stored at the last bind or payload rebind.
            int tag = (int) view.getTag();
            ViewName vn = ViewName.CHAPTER_ITEM;
            int chapterIndex = -1;
            int sectionIndex = -1;
            if (getItemViewType(tag) == VIEW_TYPE_CHAPTER) {
                ChapterInfo chapterInfo = (ChapterInfo) dataInfos.get(tag);
                chapterIndex = chapterInfo.chapterIndex;

                if (view.getId() == R.id.tv_item_chapter_practise) {
                    vn = ViewName.CHAPTER_ITEM_PRACTISE;
                } else {
                    vn = ViewName.CHAPTER_ITEM;
                    if (chapterInfo.sectionInfos.size() > 0) {
                        // Tapping the open chapter only closes it. Tapping another chapter closes
                        // the open one and then opens the tapped one; for example, with 2 open, a
                        // tap on 4 calls narrow(2) and then expand(4).
                        int nowExpand = curExpandChapterIndex;
                        narrow(nowExpand);
                        if (chapterIndex != nowExpand) {//点击其他章时展开
                            // chapterIndex is used as the list index in expand, so it has to equal
                            // the chapter's place in courseInfo.chapterInfos.
                            expand(chapterIndex);
                        }
                    }
                }

            } else if (getItemViewType(tag) == VIEW_TYPE_SECTION) {
                SectionInfo sectionInfo = (SectionInfo) dataInfos.get(tag);
                vn = ViewName.SECTION_ITEM;
                chapterIndex = sectionInfo.chapterIndex;
                sectionIndex = sectionInfo.sectionIndex;
            }
            // The listener is called for every tap, including on chapters with no sections.
            // chapterIndex and sectionIndex stay -1 where they do not apply.
            mOnItemClickListener.onClick(view, vn, chapterIndex, sectionIndex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CHAPTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter, parent, false);
            ItemHolder holder = new ItemHolder(view);
            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_title, parent, false);
            ItemSectionHolder holder = new ItemSectionHolder(view);
            return holder;
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public enum ViewName {
        /**
         * 第一层章目录的item,点击该item展开或收起下层节目录
         */
        CHAPTER_ITEM,
        /**
         * 第一层章目录的练习
         */
        CHAPTER_ITEM_PRACTISE,
        /**
         * 第二层节目录(一级目录下的二级目录)item
         */
        SECTION_ITEM,
        /**
         * Reported when a grid cell inside a section row is tapped, together with that section's
         * chapter and section indices.
         */
        GRID_ITEM
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * sectionIndex is -1 for chapter and practise taps.
         */
        void onClick(View view, ViewName viewName, int chapterIndex, int sectionIndex);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvPractise;
        public ImageView ivArrow;
        public GridView gvSection;
        public LinearLayout llSection;
        public LinearLayout llBg;

        public ItemHolder(View itemView) {
            super(itemView);
            this.ivArrow = (ImageView) itemView.findViewById(R.id.iv_item_chapter_arrow);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_item_chapter_name);
            this.tvPractise = (TextView) itemView.findViewById(R.id.tv_item_chapter_practise);

            // The whole row and the practise label both go to the adapter's onClick, which tells
            // them apart by view id.
            itemView.setOnClickListener(ChapterAdapter.this);
            tvPractise.setOnClickListener(ChapterAdapter.this);
        }
    }

    public class ItemSectionHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public RecyclerView recyclerView;

        public ItemSectionHolder(View view) {
            super(view);
            this.tvName = view.findViewById(R.id.titleView);
            this.recyclerView = view.findViewById(R.id.recycleview);
            // Only the section title is clickable here; the grid cells have their own listeners.
            tvName.setOnClickListener(ChapterAdapter.this);
        }
    }
}
