/*
 * Holds an uploaded qualification image as a name and a path. It is Serializable and fixed at
 * construction.
 */
package com.lornenia.bean;

import java.io.Serializable;

/**
 * 已上传的资质图片：资质名称和图片地址
 */
public class UpPictureEntity implements Serializable {
    private String name;
    private String path;

    public UpPictureEntity(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() { return name; }
    public String getPath() { return path; }
}
