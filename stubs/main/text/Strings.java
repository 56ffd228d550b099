// Stand-in for the Kotlin runtime's string concatenation that the compiled SDK code calls.
package text;

public final class Strings {
  public static String concat(String first, String second) {
    return first + second;
  }
}
