// Stand-in for Play Core's internal queue that background work runs on.
package concurrency;

public interface WorkQueue {
}
