// Stand-in for the Firebase Auth backend (Google's servers): the three calls the holder makes.
package authapi;

import adapters.RefreshCallback;
import common.TokenRefreshRequest;

public interface AuthApiClient {
    void refresh(TokenRefreshRequest request, RefreshCallback callback);

    void submit(AuthRequest request, SignInCallback callback);

    void lookupAccount(AccountInfoRequest request, AccountInfoCallback callback);
}
