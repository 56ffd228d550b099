// Stand-in for the app-events SDK's logging state: whether event logging is on.
package logging;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LoggingState {
  public static final LoggingState INSTANCE = new LoggingState();
  public static final AtomicBoolean enabledFlag = new AtomicBoolean();
}
