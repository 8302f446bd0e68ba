/*
 * A home-page floor holding an id, a name and a list of RecyclerView views. The list is stored and
 * returned as given, so changes made to it are visible through the entity.
 */
package com.lornenia.bean;

import android.support.v7.widget.RecyclerView;
import java.util.ArrayList;

/**
 * 首页楼层：楼层id、名称及分页的商品列表
 */
public class FloorEntity {
    private String floorId;
    private String floor_name;
    private ArrayList<RecyclerView> list;

    public FloorEntity(String floorId, String floor_name, ArrayList<RecyclerView> list) {
        this.floorId = floorId;
        this.floor_name = floor_name;
        this.list = list;
    }

    public String getFloorId() { return floorId; }
    public String getFloor_name() { return floor_name; }
    public ArrayList<RecyclerView> getList() { return list; }
}
