// Stand-in for Firebase Auth's internal account lookup callback: the looked-up sign-in ends with its token.
package authapi;

import android.os.RemoteException;
import android.util.Log;

import auth.AuthUser;

public final class AccountInfoCallback implements ResponseCallback {
    public final ResponseCallback listener;
    public final String oidcIdJson;
    public final String userJson;
    public final Boolean isNewUser;
    public final AuthUser user;
    public final AuthCallbackHolder callbacks;
    public final TokenResponse tokenResult;

    public AccountInfoCallback(ResponseCallback listener, String oidcIdJson, String userJson, Boolean isNewUser,
                               AuthUser user, AuthCallbackHolder callbacks, TokenResponse tokenResult) {
        this.listener = listener;
        this.oidcIdJson = oidcIdJson;
        this.userJson = userJson;
        this.isNewUser = isNewUser;
        this.user = user;
        this.callbacks = callbacks;
        this.tokenResult = tokenResult;
    }

    /** The account was found: its token goes to the callbacks. */
    @Override
    public void onResult(Object accountInfo) {
        try {
            callbacks.callbacks.onTokenResponse(tokenResult);
        } catch (RemoteException e) {
            Log.e(callbacks.logger.tag, "RemoteException when sending token result.", e);
        }
    }

    @Override
    public void onError(String error) {
        listener.onError(error);
    }
}
