// Stand-in for the Kotlin runtime's null and lateinit checks that the compiled SDK code calls.
package checks;

public final class Preconditions {
  /** Throws when a platform call handed back null where a value was expected. */
  public static void checkNotNullExpression(Object value, String expression) {
    if (value == null) {
      throw new NullPointerException(expression + " must not be null");
    }
  }

  /** Always throws: the named late-set property was read before it was set. */
  public static void throwUninitialized(String name) {
    throw new IllegalStateException(name + " has not been initialized");
  }
}
