package in.lanvavio.app.myoffers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;

import in.lanvavio.app.myoffers.R;

public class UserLoginActivity extends AppCompatActivity {
    public CallbackManager callbackManager;
    public FirebaseAuth firebaseAuth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);

        LoginButton loginButton = findViewById(R.id.login_button);

        firebaseAuth = FirebaseAuth.getInstance();

        callbackManager = CallbackManager.Factory.create();
        loginButton.setPermissions("email", "public_profile");

        FacebookCallback<LoginResult> callback = new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The Facebook token signs in to Firebase; the profile opens once that succeeds.
                firebaseAuth.signInWithCredential(FacebookAuthProvider.getCredential(loginResult.getAccessToken().getToken()))
                        .addOnCompleteListener(UserLoginActivity.this, task -> {
                            if (task.isSuccessful()) {
                                Intent intent = new Intent(UserLoginActivity.this, UserProfileActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } else {
                                Toast.makeText(UserLoginActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                            }
                        });
            }

            @Override
            public void onCancel() {
                Toast.makeText(UserLoginActivity.this, "Login cancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(UserLoginActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        };

        // Register the login callback with the button's login manager
        // The button keeps only the first manager registered on it; onActivityResult forwards every
        // result to callbackManager, which hands the login result to this callback.
        loginButton.registerCallback(callbackManager, callback);
    }

    @Override
    public void onStart() {
        super.onStart();
        // When a user is signed in, the user goes straight to the profile screen, and clearing
        // the task removes this screen from the back stack.
        if (firebaseAuth.getCurrentUser() != null) {
            Intent intent = new Intent(this, UserProfileActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

}
