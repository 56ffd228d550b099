package in.lanvavio.app.myoffers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import connectivity.ConnectivityListener;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import offersapi.OffersApiServer;

/** Test helper: starts the offers API stand-in and waits on the main looper. */
public final class Api {

    public static void start() {
        try {
            OffersApiServer.start();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (its clock going on with the wall clock) until the condition holds; false after ten seconds without it. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /** Connectivity drops and returns; true once each adapter has been told of its list fetched again. */
    public static boolean refetched(ConnectivityListener screen, RecyclerView.Adapter<?>... adapters) {
        int[] changes = new int[1];
        for (RecyclerView.Adapter<?> adapter : adapters) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    changes[0]++;
                }
            });
        }
        screen.onConnectivityChanged(false);
        screen.onConnectivityChanged(true);
        return waitFor(() -> changes[0] == adapters.length);
    }
}
