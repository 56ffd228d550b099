// Stand-in for Firebase Auth's internal failure that carries the credential it failed with.
package authapi;

import com.google.android.gms.common.api.Status;

import auth.AuthUser;

public final class CredentialFailure {
    public final Status status;
    public final AuthUser user;
    public final String userJson;
    public final String googleUserJson;

    public CredentialFailure(Status status, AuthUser user, String userJson, String googleUserJson) {
        this.status = status;
        this.user = user;
        this.userJson = userJson;
        this.googleUserJson = googleUserJson;
    }
}
