/*
 * Holds one message, note or notice. The fields are filled by setters, or partly by the
 * constructors.
 */
package com.lornenia.bean;

/**
 * 消息 / 留言 / 公告
 */
public class MessageBean {
    private String id;
    private String title;
    private String rq;
    private String content;
    private String judge;
    private String time;
    /**
     * look is false unless setLook(true) is called. Its getter follows the isLook boolean naming.
     */
    private boolean look;
    private String can_click;

    /**
     * Leaves every field null, and look false, until the setters run.
     */
    public MessageBean() {
    }

    /**
     * Sets only id and title. rq, content, judge, time and can_click stay null.
     */
    public MessageBean(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getRq() { return rq; }
    public void setRq(String rq) { this.rq = rq; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getJudge() { return judge; }
    public void setJudge(String judge) { this.judge = judge; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public boolean isLook() { return look; }
    public void setLook(boolean look) { this.look = look; }
    public String getCan_click() { return can_click; }
    public void setCan_click(String can_click) { this.can_click = can_click; }
}
