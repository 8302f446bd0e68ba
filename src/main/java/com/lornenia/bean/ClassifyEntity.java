/*
 * Holds a category's id, name and image URL with a selection flag. The child list starts empty and
 * is never reassigned, and getList returns that same list, so children are added through it.
 */
package com.lornenia.bean;

import java.util.ArrayList;

/**
 * 商品分类：一级分类带二级分类列表
 */
public class ClassifyEntity {
    private String id;
    private String name;
    private String imageUrl;
    private boolean select;
    private ArrayList<ClassifyEntity> list = new ArrayList<>();

    public ClassifyEntity(String id, String name, String imageUrl) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
    public ArrayList<ClassifyEntity> getList() { return list; }
}
