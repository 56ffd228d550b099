package buffer;

import java.nio.charset.Charset;

public final class Util {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

  /**
   * @param size  the total size.
   * @param offset the start of the sub-array.
   * @param byteCount    the length of the sub-array.
   */
  public static void checkOffsetAndCount(long size, long offset, long byteCount) {
    // OR-ing catches a negative in either value with one sign test. size - offset avoids the
    // overflow that offset + byteCount could hit. For size 10, offset 8, count 3 it throws.
    if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
      throw new ArrayIndexOutOfBoundsException(
          String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
    }
  }

  public static boolean rangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
    for (int i = 0; i < byteCount; i++) {
      if (a[i + aOffset] != b[i + bOffset]) {
        return false;
      }
    }
    return true;
  }
}
