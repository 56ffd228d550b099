// Stand-in for the transport SDK's encoding type: the name of an event payload's encoding.
package transport;

public final class EncodingType {
  public final String name;

  public EncodingType(String name) {
    this.name = name;
  }
}
