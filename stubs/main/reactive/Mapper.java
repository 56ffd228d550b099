// Stand-in for the reactive library's mapping function.
package reactive;

public interface Mapper {
  Object convert(Object value);
}
