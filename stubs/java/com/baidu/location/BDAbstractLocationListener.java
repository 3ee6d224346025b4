// Stand-in for the Baidu Location SDK's com.baidu.location.BDAbstractLocationListener (SDK not served).
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);

    /** Told when no position can be had (location switched off, no permission). */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
