package com.talrirex.minenavi.mapdal;

import android.content.Context;

/**
 * Locations of the SDK's files.
 */
public class FileSource {

    /**
     * Directory for the engine's working data (without trailing "/").
     */
    public static String getCachePath(Context context) {
        // Internal app storage with no trailing separator, so add "/" before a file name.
        return context.getFilesDir().getAbsolutePath();
    }
}
