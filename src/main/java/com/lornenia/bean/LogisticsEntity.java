/*
 * Holds one logistics step, with content, title, date and time, all set in the constructor and
 * read-only afterwards.
 */
package com.lornenia.bean;

/**
 * 物流节点
 */
public class LogisticsEntity {
    private String content;
    private String title;
    private String date;
    private String time;

    public LogisticsEntity(String content, String title, String date, String time) {
        this.content = content;
        this.title = title;
        this.date = date;
        this.time = time;
    }

    public String getContent() { return content; }
    public String getTitle() { return title; }
    public String getDate() { return date; }
    public String getTime() { return time; }
}
