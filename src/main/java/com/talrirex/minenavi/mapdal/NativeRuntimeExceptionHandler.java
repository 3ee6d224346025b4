package com.talrirex.minenavi.mapdal;

/**
 * Receives fatal errors raised inside native code.
 */
public interface NativeRuntimeExceptionHandler {
    /**
     * Called from native code with a description of the failure.
     */
    void onException(String msg);
}
