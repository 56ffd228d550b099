// Stand-in for a library-internal callback holder (Firebase Auth's): the callbacks and their logger.
package androidx.appcompat.widget;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.common.api.Status;

import authapi.AuthCallbacks;
import logging.TaggedLogger;

public final class m_2 {
    /** The AuthCallbacks. */
    public final Object l;
    /** The TaggedLogger. */
    public final Object m;

    public m_2(AuthCallbacks callbacks, TaggedLogger logger) {
        this.l = callbacks;
        this.m = logger;
    }

    /** Tells the callbacks of a failure. */
    public void A(Status status) {
        try {
            ((AuthCallbacks) l).onFailure(status);
        } catch (RemoteException e) {
            Log.e(((TaggedLogger) m).tag, "RemoteException when sending failure result.", e);
        }
    }
}
