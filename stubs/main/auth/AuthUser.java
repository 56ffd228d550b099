// Stand-in for Firebase Auth's internal credential of a signed-in provider user.
package auth;

public final class AuthUser {
    public final String providerId;
    public final String rawUserInfo;

    public AuthUser(String providerId, String rawUserInfo) {
        this.providerId = providerId;
        this.rawUserInfo = rawUserInfo;
    }
}
