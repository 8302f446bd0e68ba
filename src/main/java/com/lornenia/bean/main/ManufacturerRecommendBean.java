/*
 * Holds one recommended manufacturer, with sccjimg, cjname, cxbs and sccj, all as strings set by
 * setters.
 */
package com.lornenia.bean.main;

/**
 * 厂家推荐
 */
public class ManufacturerRecommendBean {
    private String sccjimg;
    private String cjname;
    private String cxbs;
    private String sccj;

    public String getSccjimg() { return sccjimg; }
    public void setSccjimg(String sccjimg) { this.sccjimg = sccjimg; }
    public String getCjname() { return cjname; }
    public void setCjname(String cjname) { this.cjname = cjname; }
    public String getCxbs() { return cxbs; }
    public void setCxbs(String cxbs) { this.cxbs = cxbs; }
    public String getSccj() { return sccj; }
    public void setSccj(String sccj) { this.sccj = sccj; }
}
