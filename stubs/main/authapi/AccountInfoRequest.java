// Stand-in for Firebase Auth's internal account lookup request.
package authapi;

public final class AccountInfoRequest {
    public final String accessToken;
    public final int kind;

    public AccountInfoRequest(String accessToken, int kind) {
        this.accessToken = accessToken;
        this.kind = kind;
    }
}
