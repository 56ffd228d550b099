// Stand-in for the app-events SDK's automatic event tracker: started, it holds the app context.
package tracking;

import android.content.Context;

import app.cache.AppState;

public final class EventTracker {
  public static final EventTracker INSTANCE = new EventTracker();
  public static volatile boolean enabled;
  /** Null until started. */
  public volatile Context context;

  /** Throws while AppState has no context. */
  public void start() {
    context = AppState.getContext();
  }
}
