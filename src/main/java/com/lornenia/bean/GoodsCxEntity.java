/*
 * An immutable pair of the promotion strings cxbj and cxremark, set once and only read;
 * ShowDatasPopuWindow's adapter takes lists of these.
 */
package com.lornenia.bean;

/**
 * 商品促销：促销标识和说明
 */
public class GoodsCxEntity {
    private String cxbj;
    private String cxremark;

    public GoodsCxEntity(String cxbj, String cxremark) {
        this.cxbj = cxbj;
        this.cxremark = cxremark;
    }

    public String getCxbj() { return cxbj; }
    public String getCxremark() { return cxremark; }
}
