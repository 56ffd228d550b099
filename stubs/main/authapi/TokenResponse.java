// Stand-in for Firebase Auth's internal token response, kept as JSON between uses.
package authapi;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenResponse {
    public final String refreshToken;
    public final String accessToken;
    public final Long expiresIn;
    public final String tokenType;
    public final long issuedAt;

    public TokenResponse(String refreshToken, String accessToken, Long expiresIn, String tokenType) {
        this(refreshToken, accessToken, expiresIn, tokenType, System.currentTimeMillis());
    }

    private TokenResponse(String refreshToken, String accessToken, Long expiresIn, String tokenType, long issuedAt) {
        this.refreshToken = refreshToken;
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
        this.issuedAt = issuedAt;
    }

    /** Reads refresh_token, access_token, expires_in (seconds), token_type and issued_at (ms). */
    public static TokenResponse parse(String json) {
        try {
            JSONObject o = new JSONObject(json);
            return new TokenResponse(o.optString("refresh_token", null), o.optString("access_token", null),
                    o.optLong("expires_in"), o.optString("token_type", null), o.optLong("issued_at"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("Failed to parse token response", e);
        }
    }

    /** Valid while more than five minutes remain. */
    public boolean isValid() {
        return System.currentTimeMillis() + 300000L < issuedAt + expiresIn * 1000L;
    }
}
