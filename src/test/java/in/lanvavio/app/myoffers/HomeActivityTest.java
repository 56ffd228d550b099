/*
 * Checks the home screen against the local API server: loading tabs, product grid and slider,
 * staying usable after failed requests, hiding the header while scrolling, drawer and menu
 * navigation, and the in-app update result. Before each test the server is started, the device ID
 * is seeded and the home screen is built. loaded() waits for all three lists, and drawerCloses()
 * steps the drawer until it reports closed.
 */
package in.lanvavio.app.myoffers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import in.lanvavio.app.myoffers.activity.AmzSaleActivity;
import in.lanvavio.app.myoffers.activity.ContactActivity;
import in.lanvavio.app.myoffers.activity.HomeActivity;
import in.lanvavio.app.myoffers.activity.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    @Before
    public void openHome() {
        Api.start();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private boolean loaded() {
        // All three lists must be filled: six products, three tabs and three slides.
        return Api.waitFor(() -> home.productList.size() == 6 && home.tabMenuList.size() == 3 && home.sliderList.size() == 3);
    }

    /** Robolectric draws nothing, so the drawer's slide is stepped here as drawing would. */
    private boolean drawerCloses() {
        return Api.waitFor(() -> {
            home.drawerLayout.computeScroll();
            return !home.drawerLayout.isDrawerOpen(Gravity.START);
        });
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeDataFillsTabsGridAndTurningSlider() {
        assertTrue(loaded());
        assertEquals("Phone Case", home.productList.get(0).getProName());
        assertEquals("Mobiles", home.tabMenuList.get(0).getTab_name());
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) home.amzRecyclerView.getLayoutManager()).getSpanCount());
        assertEquals(6, home.amzRecyclerView.getAdapter().getItemCount());
        // Once data arrives, the shimmer placeholder stops and is hidden.
        assertFalse(home.shimmerLayout.isShimmerStarted());
        assertEquals(View.GONE, home.shimmerLayout.getVisibility());
        assertEquals(3, home.viewPager.getAdapter().getCount());
        // The dots indicator's first child holds one dot per slide.
        assertEquals(3, ((ViewGroup) home.dotsIndicator.getChildAt(0)).getChildCount());
        // After a connectivity drop and return both adapters are refreshed, and the lists keep
        // their sizes rather than doubling.
        assertTrue(Api.refetched(home, home.tabMenuAdapter, home.productAdapter));
        assertEquals(3, home.tabMenuList.size());
        assertEquals(6, home.productList.size());
        int page = home.viewPager.getCurrentItem();
        // Moving the looper clock on 5 seconds lets the slider's timer turn the page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5000));
        assertTrue(home.viewPager.getCurrentItem() != page);
    }

    @Test
    public void failedRequestsLeaveTheScreenUsable() {
        // Requests to this address fail; the screen logs "Request failed" under its tag and can
        // still open login.
        System.setProperty("offers.api", "http://127.0.0.1:9");
        HomeActivity offline;
        try {
            offline = Robolectric.buildActivity(HomeActivity.class).setup().get();
            assertTrue(Api.waitFor(() -> ShadowLog.getLogsForTag("HomeActivity").stream().anyMatch(item -> item.msg.startsWith("Request failed"))));
        } finally {
            // Restores the server before the later click and for the tests that follow.
            Api.start();
        }
        offline.loginFab.performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scrollingTheGridHidesAndRestoresSliderAppBarAndLogin() {
        assertTrue(loaded());
        assertEquals(View.VISIBLE, home.loginFab.getVisibility());
        home.loginFab.performClick();
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        // Scrolling 40 pixels down hides the slider card, app bar and login button and shows the
        // tab row; scrolling back restores them.
        home.amzRecyclerView.scrollBy(0, 40);
        assertEquals(View.GONE, home.topSliderCard.getVisibility());
        assertEquals(View.GONE, home.appBarLayout.getVisibility());
        assertEquals(View.VISIBLE, home.menuRecyclerView.getVisibility());
        assertEquals(View.GONE, home.loginFab.getVisibility());
        home.amzRecyclerView.scrollBy(0, -40);
        assertEquals(View.VISIBLE, home.topSliderCard.getVisibility());
        assertEquals(View.VISIBLE, home.appBarLayout.getVisibility());
        assertEquals(View.GONE, home.menuRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, home.loginFab.getVisibility());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndBackClosesTheDrawer() {
        com.google.android.material.navigation.NavigationView nav = home.findViewById(R.id.nav_view);
        // With the drawer opened without animation, choosing coupons starts that screen and closes
        // the drawer.
        home.drawerLayout.openDrawer(Gravity.START, false);
        nav.getMenu().performIdentifierAction(R.id.nav_coupons, 0);
        assertEquals(AmzSaleActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(drawerCloses());
        nav.getMenu().performIdentifierAction(R.id.nav_help, 0);
        assertEquals(ContactActivity.class.getName(), next().getComponent().getClassName());
        nav.getMenu().performIdentifierAction(R.id.nav_share, 0);
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text carries the referral code line, where the code is the seeded device ID in
        // upper case.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("My Referral Code Is: A1B2C3D4\n"));
        nav.getMenu().performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals("https://www.offerhub.example/privacy-policy", next().getDataString());

        home.drawerLayout.openDrawer(Gravity.START, false);
        // Back with the drawer open only closes the drawer and leaves the activity running.
        home.onBackPressed();
        assertTrue(drawerCloses());
        assertFalse(home.isFinishing());
    }

    @Test
    public void rewardAndSearchOpenTheirScreens() {
        shadowOf(home).clickMenuItem(R.id.menu_reward);
        // Reward leads to login when no user is signed in; search opens a web address.
        assertEquals(UserLoginActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(home).clickMenuItem(R.id.menu_search);
        assertEquals("https://offerhub.example/search", next().getDataString());
    }

    @Test
    public void cancelledUpdateChecksAgainAndTells() {
        int checks = ShadowLog.getLogsForTag("InAppUpdateManager").size();
        // A cancelled result for request 530 logs one more update check and toasts its result
        // code, 0; an OK result checks nothing again.
        home.onActivityResult(530, Activity.RESULT_CANCELED, null);
        assertEquals(checks + 1, ShadowLog.getLogsForTag("InAppUpdateManager").size());
        assertEquals("Update flow failed! Result code: 0", ShadowToast.getTextOfLatestToast());
        home.onActivityResult(530, Activity.RESULT_OK, null);
        assertEquals(checks + 1, ShadowLog.getLogsForTag("InAppUpdateManager").size());
    }
}
