package buffer;

import java.io.Closeable;
import java.io.Flushable;

/** Receives bytes from a {@link Buffer}. */
public interface BufferSink extends Closeable, Flushable {
  @Override
  void close();

  @Override
  void flush();

  /**
   * Takes byteCount bytes from source into this sink.
   */
  void write(Buffer source, long byteCount);
}
