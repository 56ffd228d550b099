// Stand-in for the library's thread factory that its single-thread executor runs on.
package threading;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ThreadFactories {
  public static final ThreadFactory FACTORY = Executors.defaultThreadFactory();
}
