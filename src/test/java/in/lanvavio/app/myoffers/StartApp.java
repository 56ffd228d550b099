/*
 * Runs as a JUnit test only so that Robolectric supplies the Android environment. The order
 * matters: OffersApiServer.start() sets the offers.api system property before the activity is
 * built. The main looper is then pumped for about four seconds, and the title, the visible view
 * tree and the tab names are printed last, once the loaded data has reached the views.
 */
package in.lanvavio.app.myoffers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.lanvavio.app.myoffers.activity.HomeActivity;

import offersapi.OffersApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not a test): starts the offers API stand-in and the app on
 * Robolectric, the device here, opens the home screen, lets it load for a few seconds and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("Offers API stand-in at " + OffersApiServer.start());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each idle runs only the tasks already queued on the main looper. The 10 ms sleeps
        // between idles leave time for new results to be posted, and the next idle runs them,
        // until the 4000 ms window ends.
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println("=== " + home.getTitle() + " ===");
        print(home.getWindow().getDecorView(), "");
        StringBuilder tabs = new StringBuilder("Tab menu (shown when the grid scrolls down):");
        home.tabMenuList.forEach(tab -> tabs.append(" ").append(tab.getTab_name()));
        System.out.println(tabs);
    }

    /**
     * Prints one line per visible view, depth first, with each level indented two more spaces. For
     * example, a TextView with id title and text Offers prints as TextView #title "Offers".
     */
    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree, so hidden
        // children never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getResourceEntryName is only called for views that have an id, so views without one
        // print no id.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // The item count is shown only when an adapter is set, so a RecyclerView still waiting for
        // its adapter prints without items=.
        String items = view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                ? " items=" + ((RecyclerView) view).getAdapter().getItemCount() : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + items);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
