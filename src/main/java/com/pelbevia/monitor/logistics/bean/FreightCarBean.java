/*
 * Holds one factory's vehicle figures: its name, the count inside it, the count on the transport
 * line and the number of calls, all as Strings with getters and setters.
 */
package com.pelbevia.monitor.logistics.bean;

import java.io.Serializable;

public class FreightCarBean implements Serializable {


    /**
     * factoryName : string
     * factoryCount : string
     * lineCount : string
     * callNumber : string
     */

    private String factoryName;//厂区名字
    /**
     * Counts are text, so "3" + "4" gives "34"; parse them before adding.
     */
    private String factoryCount;//厂区车辆数
    private String lineCount; //运输线车辆
    private String callNumber; //呼叫数

    public String getFactoryName() {
        return factoryName;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryCount() {
        return factoryCount;
    }

    public void setFactoryCount(String factoryCount) {
        this.factoryCount = factoryCount;
    }

    public String getLineCount() {
        return lineCount;
    }

    public void setLineCount(String lineCount) {
        this.lineCount = lineCount;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }
}
