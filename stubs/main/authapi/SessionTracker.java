// Stand-in for a library-internal session listener that one kind of the holder keeps.
package authapi;

public interface SessionTracker {
}
