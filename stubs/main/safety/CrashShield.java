// Stand-in for the app-events SDK's crash shield: a feature that threw stays switched off.
package safety;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** A feature is a class or an object; switched off, its code is skipped for the rest of the process. */
public final class CrashShield {
  private static final Set<Object> disabled = Collections.synchronizedSet(new HashSet<>());

  public static boolean isDisabled(Object feature) {
    return disabled.contains(feature);
  }

  /** Logs the throwable and switches the feature off. */
  public static void handleThrowable(Throwable throwable, Object feature) {
    Log.w("CrashShield", "Switched off " + feature, throwable);
    disabled.add(feature);
  }
}
