// Stand-in for the reactive library's source over an Iterable: a subscriber gets each item in order.
package streams;

import java.util.function.Consumer;

public final class IterableSource<T> {
  private final Iterable<? extends T> source;

  public IterableSource(Iterable<? extends T> source) {
    this.source = source;
  }

  public void subscribe(Consumer<? super T> subscriber) {
    for (T item : source) {
      subscriber.accept(item);
    }
  }
}
