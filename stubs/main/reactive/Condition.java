// Stand-in for the reactive library's predicate.
package reactive;

public interface Condition {
  boolean isValid(Object value);
}
