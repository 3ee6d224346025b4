/*
 * Plain data holder for one weigh-sheet row: nine String fields, each with its own getter and
 * setter and no logic between them. Weights and dimensions are kept as text, so any arithmetic on
 * them needs parsing by the caller. An unset field reads as null.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * 磅单信息BEAN类
 */

public class LoadSheetBean {
    /**
     * saleTransportNo is the only field here that PostingInfoBean in the same package does not
     * also declare.
     */
    private String saleTransportNo;
    private String custMatNo;
    /**
     * Net and discrepancy weights are Strings, so an empty or non-numeric value is stored as given
     * rather than rejected.
     */
    private String matNetWt;
    private String matDiscrepWt;
    private String matThick;
    private String matWidth;
    private String matLen;
    private String prodCode;
    private String sgSign;

    public String getSaleTransportNo() {
        return saleTransportNo;
    }

    public void setSaleTransportNo(String saleTransportNo) {
        this.saleTransportNo = saleTransportNo;
    }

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
