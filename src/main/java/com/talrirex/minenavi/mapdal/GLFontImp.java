package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Font used for text the engine draws; set once by NativeEnv.init.
 */
public class GLFontImp {

    private static Typeface mTypeface = Typeface.DEFAULT;

    /**
     * @param fontFilePath font file to use, or null for the system default font
     */
    public static void init(Context context, String fontFilePath) {
        // With null, the current typeface stays: Typeface.DEFAULT unless an earlier call loaded a
        // file. A non-null path always replaces it.
        if (fontFilePath != null) {
            mTypeface = Typeface.createFromFile(fontFilePath);
        }
    }
}
