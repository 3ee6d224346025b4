/*
 * Car-allocation record of eight String fields named in upper case. Each has a getter and setter
 * that keep the upper-case spelling, such as getCREATETIME.
 */
package com.pelbevia.monitor.logistics.bean;

/**
 * 配车信息BEAN类
 */

public class PlanCarBean {

    /**
     * Field and accessor names share the upper-case spelling, so renaming a field means renaming
     * its getter and setter along with every caller.
     */
    private String CREATETIME;
    private String BILLOFLADINGNO;
    private String BALANCEUSERNAME;
    private String CARRIERNAME;
    private String CONSIGNUSERNAME;
    /**
     * The three fields ending in NUM are Strings, so no numeric check or relation among them is
     * enforced here, and arithmetic needs parsing first.
     */
    private String NOWITHCARNUM;
    private String SHUNTNUM;
    private String WITHCARNUM;

    public String getCREATETIME() {
        return CREATETIME;
    }

    public void setCREATETIME(String CREATETIME) {
        this.CREATETIME = CREATETIME;
    }

    public String getBILLOFLADINGNO() {
        return BILLOFLADINGNO;
    }

    public void setBILLOFLADINGNO(String BILLOFLADINGNO) {
        this.BILLOFLADINGNO = BILLOFLADINGNO;
    }

    public String getBALANCEUSERNAME() {
        return BALANCEUSERNAME;
    }

    public void setBALANCEUSERNAME(String BALANCEUSERNAME) {
        this.BALANCEUSERNAME = BALANCEUSERNAME;
    }

    public String getCARRIERNAME() {
        return CARRIERNAME;
    }

    public void setCARRIERNAME(String CARRIERNAME) {
        this.CARRIERNAME = CARRIERNAME;
    }

    public String getCONSIGNUSERNAME() {
        return CONSIGNUSERNAME;
    }

    public void setCONSIGNUSERNAME(String CONSIGNUSERNAME) {
        this.CONSIGNUSERNAME = CONSIGNUSERNAME;
    }

    public String getSHUNTNUM() {
        return SHUNTNUM;
    }

    public void setSHUNTNUM(String SHUNTNUM) {
        this.SHUNTNUM = SHUNTNUM;
    }

    public String getWITHCARNUM() {
        return WITHCARNUM;
    }

    public void setWITHCARNUM(String WITHCARNUM) {
        this.WITHCARNUM = WITHCARNUM;
    }

    /**
     * The accessors for NOWITHCARNUM come last even though the field is declared before SHUNTNUM.
     * This order has no effect.
     */
    public String getNOWITHCARNUM() {
        return NOWITHCARNUM;
    }

    public void setNOWITHCARNUM(String NOWITHCARNUM) {
        this.NOWITHCARNUM = NOWITHCARNUM;
    }
}
