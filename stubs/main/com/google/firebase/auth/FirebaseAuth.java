// Stand-in for Firebase Auth (a sign-in service on Google's servers): a Facebook credential signs in
// a user named after its token; the user stays signed in until signOut.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<FirebaseUser> signInWithCredential(AuthCredential credential) {
        if (credential.accessToken == null || credential.accessToken.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Empty access token"));
        }
        String uid = Integer.toHexString(credential.accessToken.hashCode());
        currentUser = new FirebaseUser(uid, "User " + uid, uid + "@users.example",
                Uri.parse("https://graph.example/" + uid + "/picture"));
        return Tasks.forResult(currentUser);
    }

    public void signOut() {
        currentUser = null;
    }
}
