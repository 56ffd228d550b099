// Stand-in for the Facebook SDK's login button (Facebook Login is a sign-in service): a click
// completes a login with a new access token through the first callback manager registered on it.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {
    public List<String> permissions;
    private CallbackManager callbackManager;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        setOnClickListener(view -> {
            if (callbackManager != null) {
                callbackManager.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK,
                        new Intent().putExtra(CallbackManager.EXTRA_TOKEN, UUID.randomUUID().toString()));
            }
        });
    }

    public void setPermissions(String... permissions) {
        this.permissions = Arrays.asList(permissions);
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
        if (callbackManager == null) {
            callbackManager = manager;
        }
        manager.registerCallback(CallbackManager.LOGIN_REQUEST_CODE, callback);
    }
}
