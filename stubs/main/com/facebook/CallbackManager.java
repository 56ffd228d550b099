// Stand-in for the Facebook SDK's callback manager (Facebook Login is a sign-in service): hands a
// login activity result to the callback registered for the login request code: RESULT_OK with a
// token is a success, an error extra an error, anything else a cancel.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

import java.util.HashMap;
import java.util.Map;

public interface CallbackManager {
    int LOGIN_REQUEST_CODE = 64206;
    String EXTRA_TOKEN = "access_token";
    String EXTRA_ERROR = "error";

    void registerCallback(int requestCode, FacebookCallback<LoginResult> callback);

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static CallbackManager create() {
            Map<Integer, FacebookCallback<LoginResult>> callbacks = new HashMap<>();
            return new CallbackManager() {
                @Override
                public void registerCallback(int requestCode, FacebookCallback<LoginResult> callback) {
                    callbacks.put(requestCode, callback);
                }

                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    FacebookCallback<LoginResult> callback = callbacks.get(requestCode);
                    if (callback == null) {
                        return false;
                    }
                    String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
                    String token = data == null ? null : data.getStringExtra(EXTRA_TOKEN);
                    if (error != null) {
                        callback.onError(new FacebookException(error));
                    } else if (resultCode == Activity.RESULT_OK && token != null) {
                        callback.onSuccess(new LoginResult(new AccessToken(token)));
                    } else {
                        callback.onCancel();
                    }
                    return true;
                }
            };
        }
    }
}
