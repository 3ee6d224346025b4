/*
 * Describes one gate: its name, number, type and signal, plus up to four linked outer gates, each
 * stored as an id and label pair in numbered slots 1 to 4. All are Strings behind getters and
 * setters, and the class is Serializable. The slots are fixed fields, not a list, so a fifth outer
 * gate has no place, and unused slots simply stay null.
 */
package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

public class DoorInfoBean implements Serializable {
    private String doorname;//门名字
    private String doornum;//门界面
    private String doortype;//门类型
    /**
     * Slot 1 of the outer-gate pairs; outdoorid1 and outdoor1 belong together, and slots 2 to 4
     * below follow the same pattern.
     */
    private String outdoorid1;//外扣门id
    private String outdoor1;//外扣门label
    /**
     * signal is text, not a boolean, so callers compare it against whatever value the sender uses.
     */
    private String signal;//是否在扣门
    private String outdoorid2;//外扣门id
    private String outdoor2;//外扣门label
    private String outdoorid3;//外扣门id
    private String outdoor3;//外扣门label
    private String outdoorid4;//外扣门id
    private String outdoor4;//外扣门label




    /**
     * Getters return stored values as they are, and null for slots that were never set.
     */
    public String getDoorname() {

        return doorname;
    }

    public void setDoorname(String doorname) {
        this.doorname = doorname;
    }

    public String getDoornum() {
        return doornum;
    }

    public void setDoornum(String doornum) {
        this.doornum = doornum;
    }


    public String getOutdoorid1() {
        return outdoorid1;
    }

    public void setOutdoorid1(String outdoorid1) {
        this.outdoorid1 = outdoorid1;
    }

    public String getOutdoor1() {
        return outdoor1;
    }

    public void setOutdoor1(String outdoor1) {
        this.outdoor1 = outdoor1;
    }
    public String getOutdoorid2() {
        return outdoorid2;
    }

    public void setOutdoorid2(String outdoorid2) {
        this.outdoorid2 = outdoorid2;
    }

    public String getOutdoor2() {
        return outdoor2;
    }

    public void setOutdoor2(String outdoor2) {
        this.outdoor2 = outdoor2;
    }

    public String getOutdoorid3() {
        return outdoorid3;
    }

    public void setOutdoorid3(String outdoorid3) {
        this.outdoorid3 = outdoorid3;
    }

    public String getOutdoor3() {
        return outdoor3;
    }

    public void setOutdoor3(String outdoor3) {
        this.outdoor3 = outdoor3;
    }

    public String getOutdoorid4() {
        return outdoorid4;
    }

    public void setOutdoorid4(String outdoorid4) {
        this.outdoorid4 = outdoorid4;
    }

    public String getOutdoor4() {
        return outdoor4;
    }

    public void setOutdoor4(String outdoor4) {
        this.outdoor4 = outdoor4;
    }

    public String getSignal() {
        return signal;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public String getDoortype() {
        return doortype;
    }

    public void setDoortype(String doortype) {
        this.doortype = doortype;
    }


    public Object get(int i) {
        return null;
    }
}
