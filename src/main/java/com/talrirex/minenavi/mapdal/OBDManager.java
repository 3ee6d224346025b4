package com.talrirex.minenavi.mapdal;

import android.content.Context;

/**
 * Holds the context for vehicle (OBD) data between NativeEnv init and cleanup.
 */
public final class OBDManager {

    /**
     * Null before init and after cleanup.
     */
    private Context mContext = null;

    private OBDManager() {
    }

    public static OBDManager getInstance() {
        return SingletonHolder.instance;
    }

    protected void init(Context context) {
        mContext = context;
    }

    protected void cleanup() {
        mContext = null;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance(), and class initialisation
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        public static final OBDManager instance = new OBDManager();
    }
}
