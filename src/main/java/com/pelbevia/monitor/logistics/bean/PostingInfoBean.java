/*
 * Weighing-record holder with eight String fields, each read and written through its own getter
 * and setter with nothing computed. Its fields match LoadSheetBean's except that LoadSheetBean
 * adds saleTransportNo. The two classes share no type, so moving data between them means copying
 * field by field.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * 过磅信息实体类
 */

public class PostingInfoBean {
    /**
     * All values, weights and dimensions included, are Strings. An unset field is null, and an
     * invalid number is kept exactly as given.
     */
    private String custMatNo;
    private String matNetWt;
    private String matDiscrepWt;
    private String matThick;
    private String matWidth;
    private String matLen;
    private String prodCode;
    private String sgSign;

    public String getCustMatNo() {
        return custMatNo;
    }

    public void setCustMatNo(String custMatNo) {
        this.custMatNo = custMatNo;
    }

    public String getMatNetWt() {
        return matNetWt;
    }

    public void setMatNetWt(String matNetWt) {
        this.matNetWt = matNetWt;
    }

    public String getMatDiscrepWt() {
        return matDiscrepWt;
    }

    public void setMatDiscrepWt(String matDiscrepWt) {
        this.matDiscrepWt = matDiscrepWt;
    }

    public String getMatThick() {
        return matThick;
    }

    public void setMatThick(String matThick) {
        this.matThick = matThick;
    }

    public String getMatWidth() {
        return matWidth;
    }

    public void setMatWidth(String matWidth) {
        this.matWidth = matWidth;
    }

    public String getMatLen() {
        return matLen;
    }

    public void setMatLen(String matLen) {
        this.matLen = matLen;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getSgSign() {
        return sgSign;
    }

    public void setSgSign(String sgSign) {
        this.sgSign = sgSign;
    }
}
