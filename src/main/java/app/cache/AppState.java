package app.cache;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/** The SDK's app-wide state: the application context and its switches. */
public final class AppState {
  public static final AppState INSTANCE = new AppState();
  /** Set by the app when it starts. */
  public static volatile Context applicationContext;
  /** Only ever set. */
  public static volatile boolean optionalFeatureEnabled;
  /** The app's consent to send error reports. */
  public static volatile boolean reportingEnabled = true;

  /** Told whether a feature is on. */
  public interface Listener {
    void setEnabled(boolean enabled);
  }

  /** Throws while no context is set. */
  public static Context getContext() {
    if (applicationContext == null) {
      Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
    }
    return applicationContext;
  }

  /** True while the app consents and once the context is set. */
  public static boolean isReportingAllowed() {
    return reportingEnabled && applicationContext != null;
  }
}
