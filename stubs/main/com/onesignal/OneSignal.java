// Stand-in for the OneSignal push SDK (needs its servers): keeps the set-up it is given.
package com.onesignal;

import android.content.Context;
import android.util.Log;

public final class OneSignal {
    public static Context appContext;
    public static String appId;
    public static boolean unsubscribeWhenDisabled;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
        Log.d("OneSignal", "App id set: " + id);
    }

    public static void unsubscribeWhenNotificationsAreDisabled(boolean set) {
        unsubscribeWhenDisabled = set;
    }
}
