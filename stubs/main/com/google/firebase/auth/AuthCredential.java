// Stand-in for Firebase Auth's credential: the provider and its access token.
package com.google.firebase.auth;

public class AuthCredential {
    public final String provider;
    public final String accessToken;

    AuthCredential(String provider, String accessToken) {
        this.provider = provider;
        this.accessToken = accessToken;
    }
}
