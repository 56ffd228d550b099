// Stand-in for Play services' internal coordinator of two client connections (a main and a secondary).
package apiclient;

import com.google.android.gms.common.ConnectionResult;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ConnectionCoordinator {
    /** Told when the secondary connection is suspended. */
    public interface Secondary {
        void onSuspended(int cause);
    }

    public final Lock lock = new ReentrantLock();
    public final ConnectionListener listener;
    public final Secondary secondary;
    public ConnectionResult connectionResult;
    public ConnectionResult secondaryResult;
    public boolean suspended;

    public ConnectionCoordinator(ConnectionListener listener, Secondary secondary) {
        this.listener = listener;
        this.secondary = secondary;
    }

    /** Once both results are in: both successes connect the listener, else it gets the first failure. */
    public static void maybeFinish(ConnectionCoordinator c) {
        if (c.connectionResult == null || c.secondaryResult == null) {
            return;
        }
        if (c.connectionResult.isSuccess() && c.secondaryResult.isSuccess()) {
            c.listener.onConnected(null);
        } else {
            c.listener.setResult(c.connectionResult.isSuccess() ? c.secondaryResult : c.connectionResult);
        }
    }
}
