/*
 * Returns the app's cache directory from the context stored in AppState, through one shared
 * stateless Callable, and throws Kotlin's uninitialized-property exception while that context is
 * still null.
 */
package app.cache;

import android.content.Context;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class CacheDirCallable implements Callable {
  public static final CacheDirCallable INSTANCE = new CacheDirCallable();

  @Override
  public Object call() {
    Context applicationContext = AppState.applicationContext;
    if (applicationContext == null) {
      Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
    }
    return applicationContext.getCacheDir();
  }
}
