// Stand-in for the dependency-injection provider of the library's executor.
package inject;

public interface Provider {
  Object createExecutor();
}
