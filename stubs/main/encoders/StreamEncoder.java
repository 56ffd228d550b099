// Stand-in for the Firebase encoders' stream encoder: writes a value to an output stream.
package encoders;

import java.io.IOException;
import java.io.OutputStream;

public interface StreamEncoder {
  void encode(Object value, OutputStream out) throws IOException;
}
