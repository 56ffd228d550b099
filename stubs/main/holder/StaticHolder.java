// Stand-in for the library class whose static field SegmentPool(5) reads to make it initialize.
package holder;

public final class StaticHolder {
  public static final Object value = new Object();
}
