// Stand-in for ZXing's package-private HighLevelEncoder.lookAheadTest (DataMatrix mode look-ahead),
// which core 3.5.3 does not make public: it calls ZXing's own method.
package datamatrix;

import java.lang.reflect.Method;

public final class HighLevelEncoder {
  /** The mode that suits msg from startpos on, when currentMode is the mode in use. */
  public static int lookAheadTest(CharSequence msg, int startpos, int currentMode) {
    try {
      Method lookAhead = com.google.zxing.datamatrix.encoder.HighLevelEncoder.class.getDeclaredMethod(
          "lookAheadTest", CharSequence.class, int.class, int.class);
      lookAhead.setAccessible(true);
      return (Integer) lookAhead.invoke(null, msg, startpos, currentMode);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
