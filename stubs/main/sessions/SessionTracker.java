// Stand-in for the app-events SDK's session tracker: started, it holds the app context.
package sessions;

import android.content.Context;

import app.cache.AppState;

public final class SessionTracker {
  public static final SessionTracker INSTANCE = new SessionTracker();
  public static volatile boolean enabled;
  /** Null until started. */
  public volatile Context context;

  /** Throws while AppState has no context. */
  public void start() {
    context = AppState.getContext();
  }
}
