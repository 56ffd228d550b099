// Stand-in for the update service's callback binder stub: the service's answers arrive as a Bundle.
package servicecore;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class UpdateCallbackStub extends Binder implements IInterface {
    public static final String DESCRIPTOR = "com.google.android.play.core.appupdate.protocol.IAppUpdateServiceCallback";

    protected UpdateCallbackStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public abstract void onRequestInfo(Bundle updateInfoBundle);

    public abstract void onCompleteUpdate(Bundle updateInfoBundle);

    @Override
    public IBinder asBinder() {
        return this;
    }

    /** A remote service answers with code 2 (update info) or 3 (complete update) and a Bundle. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code != 2 && code != 3) {
            return false;
        }
        data.enforceInterface(DESCRIPTOR);
        Bundle bundle = data.readBundle(getClass().getClassLoader());
        if (code == 2) {
            onRequestInfo(bundle);
        } else {
            onCompleteUpdate(bundle);
        }
        return true;
    }
}
