// Stand-in for the transport SDK's event priority; a stored priority is its position here.
package mapping;

public enum Priority {
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
