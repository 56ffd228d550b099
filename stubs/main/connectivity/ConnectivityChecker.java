// Stand-in for the internet checker library: watches the system's connectivity broadcasts and tells
// each listener, also the current state when the listener is added.
package connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The first init creates and registers one receiver; each broadcast recomputes connectivity and
 * tells a copy of the listener list, so listeners may remove themselves mid-call.
 */
public class ConnectivityChecker extends BroadcastReceiver {
    private static ConnectivityChecker instance;
    private final Context context;
    private final List<ConnectivityListener> listeners = new ArrayList<>();

    private ConnectivityChecker(Context context) {
        this.context = context;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ConnectivityChecker(context.getApplicationContext());
            instance.context.registerReceiver(instance, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public static ConnectivityChecker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ConnectivityChecker.init(context) must be called first");
        }
        return instance;
    }

    public boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void addListener(ConnectivityListener listener) {
        listeners.add(listener);
        listener.onConnectivityChanged(isConnected());
    }

    public void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = isConnected();
        for (ConnectivityListener listener : new ArrayList<>(listeners)) {
            listener.onConnectivityChanged(connected);
        }
    }
}
