// Stand-in for the app store's update service interface (IAppUpdateService).
package servicecore;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface UpdateService extends IInterface {
    String DESCRIPTOR = "com.google.android.play.core.appupdate.protocol.IAppUpdateService";

    void requestUpdateInfo(String packageName, Bundle options, UpdateCallbackStub callback) throws RemoteException;

    void completeUpdate(String packageName, Bundle options, UpdateCallbackStub callback) throws RemoteException;
}
