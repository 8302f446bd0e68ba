/*
 * Holds one video: a cover link, upload title, vbillno, content text, the video link and a name.
 * All are set through setters.
 */
package com.lornenia.bean;

/**
 * 视频
 */
public class VideoBen {
    private String coverLink;
    private String uploadtitle;
    private String vbillno;
    private String videoContent;
    /**
     * videoLink and coverLink are separate URLs, one for the video and one for its cover image,
     * and each must be set on its own.
     */
    private String videoLink;
    private String videoName;

    public String getCoverLink() { return coverLink; }
    public void setCoverLink(String coverLink) { this.coverLink = coverLink; }
    public void setUploadtitle(String uploadtitle) { this.uploadtitle = uploadtitle; }
    public void setVbillno(String vbillno) { this.vbillno = vbillno; }
    public String getVideoContent() { return videoContent; }
    public void setVideoContent(String videoContent) { this.videoContent = videoContent; }
    public String getVideoLink() { return videoLink; }
    public void setVideoLink(String videoLink) { this.videoLink = videoLink; }
    public String getVideoName() { return videoName; }
    public void setVideoName(String videoName) { this.videoName = videoName; }
}
