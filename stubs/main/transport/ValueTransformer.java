// Stand-in for the transport SDK's transformer of an event into what is sent.
package transport;

public interface ValueTransformer {
  Object convert(Object value);
}
