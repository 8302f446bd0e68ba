/*
 * Holds a start-screen image in one of two forms, chosen by constructor. The server form keeps
 * (url, name). The local form keeps (url, id, isUse).
 */
package com.lornenia.bean;

/**
 * 启动图：服务器的(url, 文件名)，或本地缓存的(文件名, id, 是否使用)
 */
public class StartImageBean {
    private String url;
    private String name;
    private int id;
    private boolean isUse;

    public StartImageBean(String url, String name) {
        this.url = url;
        this.name = name;
    }

    /**
     * Leaves name null, and in the same way the two-argument constructor leaves id at 0. Callers
     * must know which constructor built an instance.
     */
    public StartImageBean(String url, int id, boolean isUse) {
        this.url = url;
        this.id = id;
        this.isUse = isUse;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
