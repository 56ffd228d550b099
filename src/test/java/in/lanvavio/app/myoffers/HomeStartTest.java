package in.lanvavio.app.myoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.onesignal.OneSignal;

import in.lanvavio.app.myoffers.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    /**
     * True when any message captured under the tag contains the text as a substring. An empty log
     * for the tag gives false.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void appStartsOnTheHomeScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertTrue(home.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertNotNull(home.getSupportActionBar());
        assertNotNull(home.drawerLayout);
        assertNotNull(home.amzRecyclerView.getAdapter());
        assertNotNull(home.menuRecyclerView.getAdapter());
        assertNotNull(home.shimmerLayout);

        assertTrue(logged("FirebaseAnalytics", "Event: HomeActivity"));
        assertTrue(logged("FirebaseAnalytics", "Event: select_content"));
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        assertTrue(FirebaseInAppMessaging.getInstance().automaticDataCollectionEnabled);
        assertFalse(FirebaseInAppMessaging.getInstance().messagesSuppressed);
        assertTrue(Api.waitFor(() -> logged("Installations", "Installation ID: ")));
        assertTrue(logged("InAppUpdateManager", "no update available"));
    }
}
