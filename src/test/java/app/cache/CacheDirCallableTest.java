/*
 * Checks that CacheDirCallable fails with Kotlin's uninitialized-property error while AppState has
 * no context, then returns that application's cache directory once one is set.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;

import kotlin.UninitializedPropertyAccessException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheDirCallableTest {

  @Test
  public void givesCacheDirOnceContextIsSet() {
    // The context is a shared static that other tests set, so it is cleared first.
    AppState.applicationContext = null;
    assertThrows(UninitializedPropertyAccessException.class, CacheDirCallable.INSTANCE::call);
    Application app = RuntimeEnvironment.getApplication();
    AppState.applicationContext = app;
    assertEquals(app.getCacheDir(), CacheDirCallable.INSTANCE.call());
  }
}
