package app.cache;

import android.content.Context;

import checks.Preconditions;

import java.util.concurrent.Callable;

/**
 * Supplies the application cache directory on demand; fails if the application context has not
 * been set yet.
 */
public final class CacheDirCallable implements Callable {
  public static final CacheDirCallable INSTANCE = new CacheDirCallable();

  @Override
  public Object call() {
    Context applicationContext = AppState.applicationContext;
    if (applicationContext == null) {
      Preconditions.throwUninitialized("applicationContext");
      throw null;
    }
    return applicationContext.getCacheDir();
  }
}
