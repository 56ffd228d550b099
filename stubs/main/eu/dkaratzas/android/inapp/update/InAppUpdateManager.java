// Stand-in for the in-app update library (it needs the Play Store's update service): one manager per
// process; each check answers that no update is available.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.util.Log;

/**
 * Builder ignores the activity and, after the first call, the request code; checkForAppUpdate only
 * logs and never calls the handler.
 */
public final class InAppUpdateManager {
    private static InAppUpdateManager instance;
    public final int requestCode;
    public boolean resumeUpdates;
    public InAppUpdateHandler handler;
    public Constants.UpdateMode mode = Constants.UpdateMode.FLEXIBLE;

    public interface InAppUpdateHandler {
    }

    private InAppUpdateManager(int requestCode) {
        this.requestCode = requestCode;
    }

    public static InAppUpdateManager Builder(Activity activity, int requestCode) {
        if (instance == null) {
            instance = new InAppUpdateManager(requestCode);
        }
        return instance;
    }

    public InAppUpdateManager resumeUpdates(boolean resumeUpdates) {
        this.resumeUpdates = resumeUpdates;
        return this;
    }

    public InAppUpdateManager handler(InAppUpdateHandler handler) {
        this.handler = handler;
        return this;
    }

    public InAppUpdateManager mode(Constants.UpdateMode mode) {
        this.mode = mode;
        return this;
    }

    public void checkForAppUpdate() {
        Log.d("InAppUpdateManager", "checkForAppUpdate: no update available");
    }
}
