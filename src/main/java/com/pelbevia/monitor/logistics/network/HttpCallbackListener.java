package com.pelbevia.monitor.logistics.network;

/** Network request async callback*/
public interface HttpCallbackListener {
    /**
     * Called on the worker thread with the full response body; may be an empty array, never null.
     */
    void onSuccess(byte[] object);

    /**
     * Called on the worker thread for a non-200 status or any exception thrown while building,
     * sending or reading the request.
     */
    void onError(Exception e);
}
