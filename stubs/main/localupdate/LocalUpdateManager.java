// Stand-in for Play Core's internal local (testing) update manager.
package localupdate;

import android.content.Context;

public final class LocalUpdateManager {
    public final Context context;
    public final UpdateFetcher fetcher;
    public final UpdateProcessor processor;

    public LocalUpdateManager(Context context, UpdateFetcher fetcher, UpdateProcessor processor) {
        this.context = context;
        this.fetcher = fetcher;
        this.processor = processor;
    }
}
