// Stand-in for a library-internal callback holder (Firebase Auth's): the callbacks and their logger.
package authapi;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import logging.TaggedLogger;

public final class AuthCallbackHolder {
    public final AuthCallbacks callbacks;
    public final TaggedLogger logger;

    public AuthCallbackHolder(AuthCallbacks callbacks, TaggedLogger logger) {
        this.callbacks = callbacks;
        this.logger = logger;
    }

    /** Tells the callbacks of a failure. */
    public void sendFailure(Status status) {
        try {
            callbacks.onFailure(status);
        } catch (RemoteException e) {
            Log.e(logger.tag, "RemoteException when sending failure result.", e);
        }
    }
}
