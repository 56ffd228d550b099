/*
 * Shows the signed-in user's profile inside a navigation-drawer screen and sends drawer and
 * toolbar menu choices to other screens, sign-out, a share link and a referral dialog. onCreate
 * reads the current FirebaseUser and the device into public string fields and binds them to the
 * views. It then passes this activity to helper objects that finish asynchronous or delayed work.
 * Those helpers are ProfileTaskListener, ProfileDelayedAction, ClickHandler and
 * ApplyReferralClickListener, and because they hold the activity they can reach its public views
 * and values. onCreate must have set drawerLayout before Back or a drawer item is handled.
 */
package in.lanvavio.app.myoffers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mikhaellopez.circularimageview.CircularImageView;

import callbacks.ApplyReferralClickListener;
import callbacks.ProfileDelayedAction;
import callbacks.ProfileTaskListener;

import in.lanvavio.app.myoffers.R;

import app.ui.ClickHandler;

public class UserProfileActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public TextView userNameView, fullNameView, refCodeView, emailView, statusView, refAmountView;
    public ImageButton codeCopyButton;
    public DrawerLayout drawerLayout;
    public CircularImageView userImageView;


    /**
     * Filled in onCreate from the FirebaseUser and the device; appVersion is a fixed literal, not
     * read from the package info.
     */
    public String userToken, displayName, deviceId, email, photoUrl, phoneNumber, appVersion, userId;
    public final static int INITIAL_STATE = 0x00;


    public String userIdKey = "user_id";
    public String userRefKey = "user_ref";
    public String userMobileKey = "user_mobile";
    public String msgIdKey = "msg_id";
    public String appVerKey = "app_ver";
    public String uDateKey = "u_date";
    public String uTimeKey = "u_time";
    public String userEmailKey = "user_email";
    public String userPicKey = "user_pic";
    public String refSourceKey = "ref_source";
    public String userNameKey = "user_name";


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each branch below tests a different menu id, so at most one of them starts anything;
        // matched or not, the drawer still closes and true is returned, which marks the item as
        // selected.
        int id = item.getItemId();
        if (id == R.id.nav_home) {

            Intent imgActivity = new Intent(this, HomeActivity.class);
            // Clearing the task leaves HomeActivity as the only activity, so Back from it cannot
            // return to this profile; the other items only add NEW_TASK and open on top of this
            // screen.
            imgActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(imgActivity);
        }
        if (id == R.id.nav_coupons) {

            Intent imgActivity = new Intent(this, AmzSaleActivity.class);
            imgActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(imgActivity);
        }

        if (id == R.id.nav_help) {

            Intent imgActivity = new Intent(this, ContactActivity.class);
            imgActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(imgActivity);
        }

        if (id == R.id.nav_share) {

            Log.e("main", "create link ");
            // Long link notation
            DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
            builder.setLink(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app.myoffers"));
            builder.setDomainUriPrefix("links.pricehunt.example");
            builder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());
            DynamicLink dynamicLink = builder.buildDynamicLink();
            dynamicLink.getUri();
            Log.e("main", "  Long refer " + dynamicLink.getUri());


            // Minimum fields
            String refferURL = "https://links.pricehunt.example/?" + "link=https://play.google.com/store/apps/details?id=com.example.app.myoffers" + "&apn=" + getPackageName() + "&st=PriceHunt | Apps" + "&sd=Get Latest Shopping Update " + "&si=https://www.pricehunt.example/images/main_logo.png";

            // The long URL carries the store link, this app's package name as apn, and a title,
            // description and preview image as st, sd and si. Shortening is asynchronous and its
            // result goes to a ProfileTaskListener built with this activity and 0, so nothing more
            // happens here.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(Uri.parse(refferURL))
                    .buildShortDynamicLink()
                    .addOnCompleteListener(this, new ProfileTaskListener(this, 0));
        }
        if (id == R.id.nav_privacy) {

            Intent imgActivity = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.pricehunt.example/privacy-policy"));
            imgActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(imgActivity);
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and only otherwise goes to the dispatcher for the usual
        // back handling.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come first because every findViewById below searches this layout.
        setContentView(R.layout.activity_user_profile);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        // Get user information from Firebase Auth Object
        FirebaseUser mUser = FirebaseAuth.getInstance().getCurrentUser();
        // Phone number, display name and email can be null for accounts that lack them;
        // TextView.setText treats null as empty text.
        phoneNumber = mUser.getPhoneNumber();
        displayName = mUser.getDisplayName();
        email = mUser.getEmail();
        userId = mUser.getUid();
        Uri photoUri = mUser.getPhotoUrl();
        // An account without a profile photo gets an empty photoUrl.
        photoUrl = photoUri == null ? "" : photoUri.toString().trim();
        // The referral code shown to the user is this ANDROID_ID in upper case, so it follows the
        // device rather than the Firebase account.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID).toUpperCase();
        appVersion = "4.0.2";
        // The messaging token arrives asynchronously. The completed task goes to a
        // ProfileTaskListener built with this activity and 1, so the token is not known yet when
        // onCreate returns.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new ProfileTaskListener(this, 1));


        // Navigation Drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Action Bar
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.nav_draw_open, R.string.nav_draw_close);
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // syncState makes the toolbar's drawer indicator match the drawer's current state, and the
        // toggle, added as a drawer listener, keeps it in step as the drawer slides.
        actionBarDrawerToggle.syncState();


        // Initialize the view elements
        userImageView = findViewById(R.id.kUserImage);
        refAmountView = findViewById(R.id.kRefAmount);
        userNameView = findViewById(R.id.kUserName);
        fullNameView = findViewById(R.id.kFullName);
        refCodeView = findViewById(R.id.kRefCode);
        emailView = findViewById(R.id.kEmail);
        codeCopyButton = findViewById(R.id.kCodeCopy);


        // Bind values to the view elements
        userNameView.setText(displayName);
        fullNameView.setText(displayName);
        emailView.setText(email);
        refCodeView.setText(String.format("Referral Code : %s", deviceId));

        // ClickHandler gets the whole activity rather than the code string.
        codeCopyButton.setOnClickListener(new ClickHandler(this));
        //Set User profile image
        Glide.with(this).load(photoUrl).into(userImageView);

        // Delayed UI actions
        Handler handler = new Handler();
        handler.postDelayed(new ProfileDelayedAction(this, 0), 1500);
        handler.postDelayed(new ProfileDelayedAction(this, 1), 2000);
        handler.postDelayed(new ProfileDelayedAction(this, 2), 3000);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sign-out happens before the login screen starts, and clearing the task removes this
        // profile screen so Back cannot return to it.
        if (item.getItemId() == R.id.menu_logout) {
            FirebaseAuth.getInstance().signOut();
            Intent mIntentView = new Intent(UserProfileActivity.this, UserLoginActivity.class);
            mIntentView.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntentView);
            return true;
        } else if (item.getItemId() == R.id.menu_apply_ref) {
            // A null parent is normal for dialog content, since the dialog supplies its own
            // container.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.ref_dialog_box, null);
            AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
            mbuilder.setView(dialogView);
            EditText codeEditText = dialogView.findViewById(R.id.editTextRefCode);
            MaterialButton applyRefBtn = dialogView.findViewById(R.id.mApplyBtn);
            // The listener gets the EditText itself, so it reads whatever code is typed at click
            // time rather than the text present now.
            applyRefBtn.setOnClickListener(new ApplyReferralClickListener(this, codeEditText));
            mbuilder.create().show();
            return true;
        }

        // Items this method does not handle go to the default handling.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.logout_option, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
}
