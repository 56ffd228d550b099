// Stand-in for the update service's proxy: each call goes to the service's binder as a one-way transaction.
package servicecore;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class UpdateServiceProxy implements UpdateService {
    public static final int REQUEST_UPDATE_INFO = 2;
    public static final int COMPLETE_UPDATE = 3;
    private final IBinder binder;

    public UpdateServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public void requestUpdateInfo(String packageName, Bundle options, UpdateCallbackStub callback) throws RemoteException {
        send(REQUEST_UPDATE_INFO, packageName, options, callback);
    }

    @Override
    public void completeUpdate(String packageName, Bundle options, UpdateCallbackStub callback) throws RemoteException {
        send(COMPLETE_UPDATE, packageName, options, callback);
    }

    private void send(int code, String packageName, Bundle options, UpdateCallbackStub callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeString(packageName);
            data.writeBundle(options);
            data.writeStrongBinder(callback);
            binder.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
