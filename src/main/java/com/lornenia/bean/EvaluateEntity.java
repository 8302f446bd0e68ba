/*
 * An immutable product review: user, date and text plus an int level, all set once in the
 * constructor and only read afterwards.
 */
package com.lornenia.bean;

/**
 * 商品评价
 */
public class EvaluateEntity {
    private String user;
    private String date;
    private String content;
    private int level;

    public EvaluateEntity(String user, String date, String content, int level) {
        this.user = user;
        this.date = date;
        this.content = content;
        this.level = level;
    }

    public String getUser() { return user; }
    public String getDate() { return date; }
    public String getContent() { return content; }
    public int getLevel() { return level; }
}
