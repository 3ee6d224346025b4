// Stand-in for LitePal's org.litepal.LitePalApplication (library not served). The app only subclasses it
// and uses no LitePal database API, so it is a plain Application.
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
}
