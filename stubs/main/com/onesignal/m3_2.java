// Stand-in for OneSignal's internal preferences reader: strings kept in the app's shared preferences.
package com.onesignal;

import android.content.Context;

public final class m3_2 {
    public static final String a = "OneSignal";

    /** The stored string, or the fallback when none is stored or OneSignal has no context yet. */
    public static String f(String prefsName, String key, String fallback) {
        Context context = OneSignal.appContext;
        return context == null ? fallback
                : context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, fallback);
    }
}
