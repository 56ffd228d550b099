// Stand-in for Firebase Auth's internal callbacks interface (a remote interface, hence RemoteException).
package authapi;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public interface AuthCallbacks {
    void onTokenResponse(TokenResponse response) throws RemoteException;

    void onFailureWithCredential(CredentialFailure failure) throws RemoteException;

    void onFailure(Status status) throws RemoteException;
}
