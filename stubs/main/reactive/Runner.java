// Stand-in for the reactive library's action.
package reactive;

public interface Runner {
  void run();
}
