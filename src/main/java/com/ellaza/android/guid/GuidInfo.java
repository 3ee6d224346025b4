/*
 * Carries a guid together with the sign and caller id it was requested with. The constructors and
 * accessors are protected, so only code in this package or a subclass can build or change one.
 */
package com.ellaza.android.guid;

public class GuidInfo {

    private String guid;
    private String marparSign; // 传入的mapbarSign
    private String callerId; // 传入的callerId

    /**
     * Starts every field as an empty string; the three-argument form stores whatever it is given,
     * null included.
     */
    protected GuidInfo() {
        this.guid = "";
        this.marparSign = "";
        this.callerId = "";
    }

    protected GuidInfo(String guid, String mapbarSign, String callerId) {
        this.guid = guid;
        this.marparSign = mapbarSign;
        this.callerId = callerId;
    }

    protected final String getGuid() {
        return this.guid;
    }

    protected final void setGuid(String guid) {
        this.guid = guid;
    }

    protected final String getMarparSign() {
        return this.marparSign;
    }

    protected final void setMarparSign(String marparSign) {
        this.marparSign = marparSign;
    }

    protected final String getCallerId() {
        return this.callerId;
    }

    protected final void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    @Override
    public String toString() {
        return "GUIDInfo{guid='" + this.guid + "', " +
                "marparSign='" + this.marparSign + "', " +
                "callerId='" + this.callerId + "'}";
    }
}
