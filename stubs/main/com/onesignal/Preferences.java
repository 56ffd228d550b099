// Stand-in for OneSignal's internal preferences reader: strings kept in the app's shared preferences.
package com.onesignal;

import android.content.Context;

public final class Preferences {
    public static final String PREFS_ONESIGNAL = "OneSignal";

    /** The stored string, or the fallback when none is stored or OneSignal has no context yet. */
    public static String getString(String prefsName, String key, String fallback) {
        Context context = OneSignal.appContext;
        return context == null ? fallback
                : context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, fallback);
    }
}
