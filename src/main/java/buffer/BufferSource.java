package buffer;

import java.io.Closeable;

/** Supplies bytes into a {@link Buffer}. */
public interface BufferSource extends Closeable {
  /**
   * Fills sink from this source, asked for at most byteCount bytes.
   */
  long read(Buffer sink, long byteCount);

  @Override
  void close();
}
