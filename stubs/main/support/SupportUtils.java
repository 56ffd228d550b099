// Stand-in for the app-events SDK's utilities: whether the app restricted data processing.
package support;

public final class SupportUtils {
  /** Set by the app when it restricts data processing; nothing is sent while it is set. */
  public static volatile boolean processingRestricted;

  public static boolean isProcessingRestricted() {
    return processingRestricted;
  }
}
