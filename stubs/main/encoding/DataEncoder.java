// Stand-in for the Firebase encoders' data encoder: turns a value into text.
package encoding;

public interface DataEncoder {
  String encode(Object value);
}
