/*
 * Holds one search history entry, an id and its content text.
 */
package com.lornenia.bean.main;

/**
 * 搜索历史
 */
public class HistoryBean {
    private String id;
    private String content;

    public HistoryBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
