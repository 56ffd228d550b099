/*
 * Tests the contact form reached from the home screen's help item: each empty field is reported in
 * turn, a full form is posted to the local API server, and a failing post is reported.
 * openContact() waits for the screen's token because every post includes it.
 */
package in.lanvavio.app.myoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.navigation.NavigationView;

import in.lanvavio.app.myoffers.activity.ContactActivity;
import in.lanvavio.app.myoffers.activity.HomeActivity;

import java.util.List;
import java.util.Map;

import offersapi.OffersApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    private static ContactActivity openContact() {
        Api.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_help, 0);
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The token arrives asynchronously and is sent with the form, so the test waits for it
        // first.
        assertTrue(Api.waitFor(() -> contact.userToken != null));
        return contact;
    }

    @Test
    public void eachEmptyFieldIsToldInTurnAndNothingIsSent() {
        ContactActivity contact = openContact();
        int posted = OffersApiServer.posts.getOrDefault("add_user_msg.php", List.of()).size();
        // Fields are checked in the order name, mail, message; each click stops at the first empty
        // one, sets its error and focuses it, so filling them one at a time walks through all
        // three messages.
        contact.sendButton.performClick();
        assertEquals("Please Enter Full name", contact.nameInput.getError().toString());
        assertTrue(contact.nameInput.hasFocus());
        contact.nameInput.setText("Asha");
        contact.sendButton.performClick();
        assertEquals("Please Enter Your Mail Id", contact.mailInput.getError().toString());
        assertTrue(contact.mailInput.hasFocus());
        contact.mailInput.setText("asha@mail.example");
        contact.sendButton.performClick();
        assertEquals("Please Enter Your Messages", contact.messageInput.getError().toString());
        assertTrue(contact.messageInput.hasFocus());
        // While a field is empty, no progress dialog is shown and nothing is posted.
        assertFalse(contact.progressDialog.isShowing());
        assertEquals(posted, OffersApiServer.posts.getOrDefault("add_user_msg.php", List.of()).size());
    }

    @Test
    public void fullFormIsPostedAndTheReplyIsTold() {
        ContactActivity contact = openContact();
        // The padded name is trimmed before sending, as the posted "Asha" shows.
        contact.nameInput.setText(" Asha ");
        contact.mailInput.setText("asha@mail.example");
        contact.messageInput.setText("Where is my cashback?");
        contact.sendButton.performClick();
        assertTrue(contact.progressDialog.isShowing());
        // The progress dialog cannot be cancelled and closes once the reply arrives.
        assertFalse(shadowOf(contact.progressDialog).isCancelable());
        assertTrue(Api.waitFor(() -> !contact.progressDialog.isShowing()));
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> posts = OffersApiServer.posts.get("add_user_msg.php");
        assertEquals(Map.of("user_name", "Asha", "user_mail", "asha@mail.example",
                "user_message", "Where is my cashback?", "user_token", contact.userToken), posts.get(posts.size() - 1));
    }

    @Test
    public void failedPostClosesTheDialogAndTellsTheError() {
        ContactActivity contact = openContact();
        // Points requests, through the offers.api property, at a local address where the test
        // expects them to fail.
        System.setProperty("offers.api", "http://127.0.0.1:9");
        try {
            contact.nameInput.setText("Asha");
            contact.mailInput.setText("asha@mail.example");
            contact.messageInput.setText("Hello");
            // Older toasts are cleared so that only this attempt's error can match.
            ShadowToast.reset();
            contact.sendButton.performClick();
            assertTrue(Api.waitFor(() -> !contact.progressDialog.isShowing()));
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        } finally {
            // Runs even after a failed assertion, starting the server again for later tests.
            Api.start();
        }
    }
}
