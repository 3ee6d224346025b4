/*
 * Holds one vehicle entry record as five strings: plate number, entry time, numberNo, material
 * name and end time. Setters store values exactly as given, without trimming or validation.
 */
package com.pelbevia.monitor.logistics.bean;

public class SeeVehicleItemBean {
    private String carNo;
    /**
     * Entry and end times are plain text; nothing parses them or checks that the entry time comes
     * before the end time.
     */
    private String enterTime;
    private String numberNo;
    private String materialName;
    private String endDateTime;

    public String getEnterTime() {
            return enterTime;
        }

    public void setEnterTime(String enterTime) {
            this.enterTime = enterTime;
        }
    public String getCarNo(){
        return carNo;
    }
    public void setCarNo(String carNo){
        this.carNo=carNo;
    }

    public String getNumberNo(){
        return numberNo;
    }
    public void setNumberNo(String numberNo){
        this.numberNo=numberNo;
    }

    public String getMaterialName(){
        return materialName;
    }
    public void setMaterialName(String materialName){
        this.materialName=materialName;
    }

    public String getEndDateTime() {
            return endDateTime;
        }

    public void setEndDateTime(String endDateTime) {
            this.endDateTime = endDateTime;
        }
    }
