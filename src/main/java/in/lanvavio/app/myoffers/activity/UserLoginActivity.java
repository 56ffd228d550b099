package in.lanvavio.app.myoffers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.FirebaseAuth;

import d4.u_2;
import d4.v_2;
import d4.x_2;

import g.j_2;

import app.cache.o_2;
import app.cache.s_2;

import in.lanvavio.app.myoffers.R;

import app.ui.d_2;

public class UserLoginActivity extends j_2 {
    public o_2 callbackManager;
    public FirebaseAuth firebaseAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);

        LoginButton loginButton = findViewById(R.id.login_button);

        firebaseAuth = FirebaseAuth.getInstance();

        callbackManager = new d_2();
        loginButton.setPermissions("email", "public_profile");

        s_2<x_2> callback = new s_2<x_2>() {
        };

        // Register the login callback with the button's login manager
        v_2 loginManager = loginButton.getLoginManager();
        // The registration below casts to d_2 and writes into its callback map, so any other
        // CallbackManager type is rejected before that happens.
        if (!(callbackManager instanceof d_2)) {
            throw new g3.v_2("Unexpected CallbackManager, please use the provided Factory.");
        }
        d_2 callbackManagerImpl = (d_2) callbackManager;
        // The login request code keys the callback in the map. onActivityResult forwards every
        // result to callbackManager, which finds the callback by this code.
        int requestCode = d_2.c_2.Login.e();
        u_2 loginCallback = new u_2(loginManager, callback);
        callbackManagerImpl.a.put(requestCode, loginCallback);
        o_2 registeredManager = loginButton.H;
        // The button keeps only the first manager registered on it; registering a different one
        // only logs a warning.
        if (registeredManager == null) {
            loginButton.H = callbackManager;
        } else if (registeredManager != callbackManager) {
            Log.w(LoginButton.I,
                    "You're registering a callback on the one Facebook login button with two different callback managers. It's almost wrong and may cause unexpected results. Only the first callback manager will be used for handling activity result with androidx.");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When firebaseAuth.f is set, the user goes straight to the profile screen, and clearing
        // the task removes this screen from the back stack.
        if (firebaseAuth.f != null) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.a(requestCode, resultCode, data);
    }

}
