// Stand-in for the app-events SDK's registry of uncaught-exception handlers.
package support;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Installed, it hands a crash to each handler, then to the default handler it replaced. */
public final class CrashHandlerRegistry implements Thread.UncaughtExceptionHandler {
  public static final CrashHandlerRegistry INSTANCE = new CrashHandlerRegistry();
  public static final List<Thread.UncaughtExceptionHandler> handlers = new CopyOnWriteArrayList<>();
  private static boolean installed;
  private static Thread.UncaughtExceptionHandler previous;

  /** Installs the registry as the default handler the first time only. */
  public static synchronized void ensureInstalled() {
    if (!installed) {
      installed = true;
      previous = Thread.getDefaultUncaughtExceptionHandler();
      Thread.setDefaultUncaughtExceptionHandler(INSTANCE);
    }
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    for (Thread.UncaughtExceptionHandler handler : handlers) {
      handler.uncaughtException(thread, throwable);
    }
    if (previous != null) {
      previous.uncaughtException(thread, throwable);
    }
  }
}
