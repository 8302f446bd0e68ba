/*
 * Holds one second-level category item, with public id, name, chapterIndex and sectionIndex fields
 * and a child list.
 */
package com.lornenia.bean.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类的二级项；LAST_FL_VALUE / LAST_FL_ID 记住最后选中的一项
 */
public class SectionInfo extends BaseInfo {
    /**
     * Both fields are static, so one value is shared by every SectionInfo instance in the process
     * and persists across screens until it is reassigned.
     */
    public static String LAST_FL_VALUE = "";
    public static String LAST_FL_ID = "";

    public String id;
    public String name;
    public int chapterIndex;
    public int sectionIndex;
    private List<SectionInfo> list = new ArrayList<>();

    public List<SectionInfo> getList() {
        return list;
    }
}
