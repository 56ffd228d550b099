package in.lanvavio.app.myoffers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import in.lanvavio.app.myoffers.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void appStartsOnTheHomeScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertTrue(home.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertNotNull(home.getSupportActionBar());
        assertNotNull(home.drawerLayout);
        assertNotNull(home.amzRecyclerView.getAdapter());
        assertNotNull(home.menuRecyclerView.getAdapter());
        assertNotNull(home.viewPager);
        assertNotNull(home.shimmerLayout);
        assertNotNull(home.loginFab);
    }
}
