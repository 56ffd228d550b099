/*
 * Drives the sign-in and profile screens through Robolectric against the local offers API server.
 * Each test starts signed out; login() reaches the login screen through the home screen's login
 * button, and profile() clicks the login button and waits for the profile to be started as the
 * root of a cleared task. The tests then read the server's recorded POSTs, keyed by script name,
 * to check what the app sent, and use Api.waitFor so background replies get handled on the main
 * looper.
 */
package in.lanvavio.app.myoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.EditText;

import com.facebook.CallbackManager;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import in.lanvavio.app.myoffers.activity.AmzSaleActivity;
import in.lanvavio.app.myoffers.activity.ContactActivity;
import in.lanvavio.app.myoffers.activity.HomeActivity;
import in.lanvavio.app.myoffers.activity.UserLoginActivity;
import in.lanvavio.app.myoffers.activity.UserProfileActivity;

import java.util.List;
import java.util.Map;

import offersapi.OffersApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The flags of a screen started as the root of a fresh task; they are compared exactly, so any
     * extra flag fails.
     */
    private static final int CLEARED = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;

    @Before
    public void signedOut() {
        // Runs before every test: the server is started, a user left signed in by an earlier test
        // is signed out, and the device ID is seeded. The referral code the tests expect,
        // A1B2C3D4, is this ID in upper case.
        Api.start();
        FirebaseAuth.getInstance().signOut();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    /**
     * Checks that the intent targets the expected class before building and fully setting up that
     * activity from it, so a wrong screen fails here with a clear message.
     */
    private static <T extends Activity> T open(Class<T> type, Intent started) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static UserLoginActivity login() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.loginFab.performClick();
        // The login screen is built from the intent the home screen actually started, not from a
        // fresh one.
        return open(UserLoginActivity.class, shadowOf(home).getNextStartedActivity());
    }

    private static UserProfileActivity profile() {
        UserLoginActivity login = login();
        login.findViewById(R.id.login_button).performClick();
        Intent[] started = new Intent[1];
        // Login finishes asynchronously, so the started intent is polled for; the one-element
        // array lets the lambda hand the intent out.
        assertTrue(Api.waitFor(() -> (started[0] = shadowOf(login).getNextStartedActivity()) != null));
        assertEquals(CLEARED, started[0].getFlags());
        return open(UserProfileActivity.class, started[0]);
    }

    /**
     * A script with no posts yet gives an empty list, so counts taken before any post are zero.
     */
    private static List<Map<String, String>> posts(String path) {
        return OffersApiServer.posts.getOrDefault(path, List.of());
    }

    @Test
    public void loginTellsCancelAndErrorAndSkipsWhenSignedIn() {
        UserLoginActivity login = login();
        // A cancelled result and a result carrying an error extra each show a toast and start no
        // screen.
        login.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());
        login.onActivityResult(CallbackManager.LOGIN_REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra(CallbackManager.EXTRA_ERROR, "Network down"));
        assertEquals("Network down", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // Once a user has signed in, opening the login screen again goes straight to the profile
        // as the root of a cleared task.
        profile();
        Intent skipped = shadowOf(login()).getNextStartedActivity();
        assertEquals(UserProfileActivity.class.getName(), skipped.getComponent().getClassName());
        assertEquals(CLEARED, skipped.getFlags());
    }

    @Test
    public void profileShowsTheUserAndRunsItsDelayedActions() throws ReflectiveOperationException {
        // Another user applied this user's code earlier.
        OffersApiServer.posts.computeIfAbsent("apply_ref_code.php", key -> new java.util.ArrayList<>()).add(Map.of("ref_source", "A1B2C3D4"));
        // The registration count taken before signing in lets the lookup below pick this sign-in's
        // post even when earlier tests added others.
        int registered = posts("add_user_db.php").size();
        UserProfileActivity profile = profile();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        assertEquals("User " + uid, profile.userNameView.getText().toString());
        assertEquals("User " + uid, profile.fullNameView.getText().toString());
        assertEquals(uid + "@users.example", profile.emailView.getText().toString());
        assertEquals("Referral Code : A1B2C3D4", profile.refCodeView.getText().toString());
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The messaging token arrives asynchronously; the profile stores it and also posts it to
        // the token script, so the test waits for both.
        assertTrue(Api.waitFor(() -> token.equals(profile.userToken)));
        assertTrue(Api.waitFor(() -> posts("update_token_db.php").stream().anyMatch(post -> token.equals(post.get("msg_id")))));
        Map<String, String> user = posts("add_user_db.php").get(registered);
        assertEquals(uid, user.get("user_id"));
        assertEquals("A1B2C3D4", user.get("user_ref"));
        // Each registration post reports the app version.
        assertEquals("4.0.2", user.get("app_ver"));
        assertEquals(profile.photoUrl, user.get("user_pic"));
        assertTrue(user.keySet().containsAll(List.of("user_name", "user_email", "user_mobile", "msg_id", "u_date", "u_time", "ref_source")));
        // The referral amount is filled from a server reply as the rupee sign, a space and a whole
        // number; substring(2) drops those two characters, so "₹ 10" parses to 10.
        assertTrue(Api.waitFor(() -> profile.refAmountView.getText().toString().startsWith("₹ ")));
        assertTrue(Integer.parseInt(profile.refAmountView.getText().toString().substring(2)) >= 10);

        // An account without a profile photo opens its profile too.
        java.lang.reflect.Field signedIn = FirebaseAuth.class.getDeclaredField("currentUser");
        // Swaps the signed-in user through reflection for one whose photo is null; the profile
        // then keeps an empty photo URL rather than null.
        signedIn.setAccessible(true);
        signedIn.set(FirebaseAuth.getInstance(), new FirebaseUser(uid, "No Photo", "np@users.example", null));
        // With a user already signed in, login() gives the intent for the profile, which is opened
        // here.
        UserProfileActivity noPhoto = open(UserProfileActivity.class, shadowOf(login()).getNextStartedActivity());
        assertEquals("No Photo", noPhoto.userNameView.getText().toString());
        assertEquals("", noPhoto.photoUrl);
    }

    @Test
    public void copyPutsTheCodeOnTheClipboard() {
        UserProfileActivity profile = profile();
        profile.codeCopyButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) profile.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied clip's first item holds the referral code alone.
        assertEquals("A1B2C3D4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral Code Copied !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyReferralTakesAnotherUsersCodeAndLogoutSignsOut() {
        UserProfileActivity profile = profile();
        shadowOf(profile).clickMenuItem(R.id.menu_apply_ref);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText code = dialog.findViewById(R.id.editTextRefCode);
        // Posts are counted before the dialog is used so each attempt's effect can be measured.
        int applied = posts("apply_ref_code.php").size();
        dialog.findViewById(R.id.mApplyBtn).performClick();
        // An empty code is refused on the device with a toast.
        assertEquals("Please Enter Referral Code", ShadowToast.getTextOfLatestToast());
        code.setText("NOBODY7");
        dialog.findViewById(R.id.mApplyBtn).performClick();
        assertTrue(Api.waitFor(() -> "Invalid Referral Code".equals(ShadowToast.getTextOfLatestToast())));
        // An unknown code is answered as invalid and records nothing.
        assertEquals(applied, posts("apply_ref_code.php").size());
        // Registers a friend on the server so that their code counts as existing.
        OffersApiServer.posts.get("add_user_db.php").add(Map.of("user_id", "friend", "user_ref", "FRIEND42"));
        code.setText("FRIEND42");
        dialog.findViewById(R.id.mApplyBtn).performClick();
        assertTrue(Api.waitFor(() -> "Referral Code Applied".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(applied + 1, posts("apply_ref_code.php").size());
        // The applied post carries the friend's code as its source.
        assertEquals("FRIEND42", posts("apply_ref_code.php").get(applied).get("ref_source"));

        shadowOf(profile).clickMenuItem(R.id.menu_logout);
        // Logout signs the user out and returns to login as the root of a new task.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        Intent started = shadowOf(profile).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CLEARED, started.getFlags());
    }

    @Test
    public void profileDrawerOpensItsScreensAndBackClosesItFirst() {
        UserProfileActivity profile = profile();
        NavigationView nav = profile.findViewById(R.id.nav_view);
        // Home is started as a fresh task root, while coupons and help are started on top of the
        // profile.
        nav.getMenu().performIdentifierAction(R.id.nav_home, 0);
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(CLEARED, home.getFlags());
        nav.getMenu().performIdentifierAction(R.id.nav_coupons, 0);
        assertEquals(AmzSaleActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_help, 0);
        assertEquals(ContactActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals("https://www.pricehunt.example/privacy-policy", shadowOf(profile).getNextStartedActivity().getDataString());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent[] shared = new Intent[1];
        // The share item's chooser appears asynchronously; the SEND it wraps carries text holding
        // the user's referral code and an app link.
        assertTrue(Api.waitFor(() -> (shared[0] = shadowOf(profile).getNextStartedActivity()) != null));
        String text = shared[0].<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("A1B2C3D4") && text.contains("https://links.pricehunt.example/"));

        // The drawer is opened without animation; back then closes the drawer and leaves the
        // activity running, with computeScroll stepping the slide because nothing is drawn.
        profile.drawerLayout.openDrawer(Gravity.START, false);
        profile.onBackPressed();
        assertTrue(Api.waitFor(() -> {
            profile.drawerLayout.computeScroll();
            return !profile.drawerLayout.isDrawerOpen(Gravity.START);
        }));
        assertFalse(profile.isFinishing());
    }
}
