/*
 * Sets up a contact form. It binds the name, mail and message fields and the send button, asks the
 * messaging service for this device's token in the background, initializes the request queue with
 * this activity and hands send clicks to ClickHandler.
 */
package in.lanvavio.app.myoffers.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.firebase.messaging.FirebaseMessaging;

import app.network.RequestManager;

import in.lanvavio.app.myoffers.R;

import app.ui.ClickHandler;

public class ContactActivity extends AppCompatActivity {
    public MaterialButton sendButton;
    public EditText nameInput, mailInput, messageInput;
    public ProgressDialog progressDialog;
    public String userName, userMail, userMessage, userToken;
    public String keyName = "user_name",keyMail = "user_mail",keyMessage = "user_message",keyToken = "user_token";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        nameInput= findViewById(R.id.eTextName);
        mailInput= findViewById(R.id.eTextMail);
        messageInput= findViewById(R.id.eTextMsg);
        sendButton= findViewById(R.id.btnSend);
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(task -> {
                    if(task.isSuccessful()) {
                        // userToken is set only when the token task succeeds, so it may still be
                        // null when the button is pressed.
                        userToken = task.getResult();
                    }
                });
        RequestManager.newQueue(this);

        progressDialog = new ProgressDialog(this);

        sendButton.setOnClickListener(new ClickHandler(this));
    }
}
