/*
 * Groups what is recorded for one step of a guid flow: the step name, a time string, the guid and
 * verification results, and creation text. No constructor sets defaults, so every field starts
 * null and toString prints null for anything not set.
 */
package com.ellaza.android.guid;

public class FlowLogInfo {

    private String flowName;
    private String time;
    private GuidInfo guidInfo;
    private VerifyInfo verifyInfo;
    private String guidCreateInfo;

    public final GuidInfo getGuidInfo() {
        return this.guidInfo;
    }

    public final void setGuidInfo(GuidInfo guidInfo) {
        this.guidInfo = guidInfo;
    }

    public final VerifyInfo getVerifyInfo() {
        return this.verifyInfo;
    }

    public final void setVerifyInfo(VerifyInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public final String getFlowName() {
        return this.flowName;
    }

    public final void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public final String getTime() {
        return this.time;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getGuidCreateInfo() {
        return this.guidCreateInfo;
    }

    public final void setGuidCreateInfo(String guidCreateInfo) {
        this.guidCreateInfo = guidCreateInfo;
    }

    @Override
    public String toString() {
        // The closing extendInfo=null is fixed text, not a field of this class.
        return "FlowLogInfo{time='" + this.time + "', " +
                "flowName='" + this.flowName + "', " +
                "guidInfo=" + this.guidInfo + ", " +
                "verifyInfo=" + this.verifyInfo + ", " +
                "guidCreateInfo='" + this.guidCreateInfo + "'" +
                ", extendInfo=null}";
    }
}
