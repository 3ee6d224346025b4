package com.talrirex.minenavi.mapdal;

import android.content.res.Resources;

/**
 * Resources of the context the SDK was initialised with.
 */
public class ResourceManager {

    public static Resources getResources() {
        // The context is read on each call, so this follows whatever NativeEnv currently holds.
        return NativeEnv.getContext().getResources();
    }
}
