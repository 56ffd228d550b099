// Stand-in for Firebase Auth's internal sign-in (verify assertion) response.
package authapi;

import auth.AuthUser;

public final class SignInResponse {
    public boolean needsConfirmation;
    public String errorMessage;
    public String refreshToken;
    public String accessToken;
    public long expiresIn;
    public String rawUserInfo;
    public String providerId;
    public Boolean isNewUser;
    public String userJson;
    public String googleUserJson;

    public AuthUser toUser() {
        return new AuthUser(providerId, rawUserInfo);
    }
}
