// Stand-in for the sessions SDK's event that goes to the transport: a name and when it happened.
package events;

public final class TrackedEvent {
  public final String name;
  public final long timestampMs;

  public TrackedEvent(String name, long timestampMs) {
    this.name = name;
    this.timestampMs = timestampMs;
  }
}
