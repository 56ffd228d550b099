// Stand-in for Firebase Auth's internal request for a new token from a refresh token.
package common;

public final class TokenRefreshRequest {
    public final String refreshToken;
    public final int kind;

    public TokenRefreshRequest(String refreshToken, int kind) {
        this.refreshToken = refreshToken;
        this.kind = kind;
    }
}
