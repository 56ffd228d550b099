package app.wiring;

import android.content.Context;

/**
 * The in-app update manager: the update service client, the install monitor and the app's context
 * it works with.
 */
public final class AppUpdater {

    public final UpdateServiceClient client;

    public final InstallMonitor monitor;

    public final Context context;

    public AppUpdater(UpdateServiceClient client, InstallMonitor monitor, Context context) {
        this.client = client;
        this.monitor = monitor;
        this.context = context;
    }

}
