/*
 * A mutable invoice request record. Only recordTime, businessName, invoiceType and XSHK have
 * getters; id, entid, userId, businessId and the date range can be set but not read through this
 * class.
 */
package com.lornenia.bean;

/**
 * 发票申请记录
 */
public class FpEntity {
    private String recordTime;
    private String businessName;
    private String invoiceType;
    private String XSHK;
    /**
     * The only int field, so it defaults to 0 while the others default to null.
     */
    private int id;
    private String entid;
    private String userId;
    private String businessId;
    private String startDate;
    private String endDate;

    public String getRecordTime() { return recordTime; }
    public void setRecordTime(String recordTime) { this.recordTime = recordTime; }
    public String getBusinessName() { return businessName; }
    public void setBusinessName(String businessName) { this.businessName = businessName; }
    public String getInvoiceType() { return invoiceType; }
    public void setInvoiceType(String invoiceType) { this.invoiceType = invoiceType; }
    public String getXSHK() { return XSHK; }
    public void setXSHK(String XSHK) { this.XSHK = XSHK; }
    public void setId(int id) { this.id = id; }
    public void setEntid(String entid) { this.entid = entid; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setBusinessId(String businessId) { this.businessId = businessId; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
}
