// Stand-in for the transport SDK's mapping of stored priority numbers to priorities.
package mapping;

public final class PriorityMapping {
  /** Throws for a number that names no priority. */
  public static Priority fromValue(int value) {
    return Priority.values()[value];
  }
}
