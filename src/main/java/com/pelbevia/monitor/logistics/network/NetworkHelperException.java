/*
 * Checked exception that carries a non-200 HTTP status to error callbacks.
 */
package com.pelbevia.monitor.logistics.network;

public class NetworkHelperException extends Exception{

    public NetworkHelperException(String detailMessage) {
        super(detailMessage);
    }
}
