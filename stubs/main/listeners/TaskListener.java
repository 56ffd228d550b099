// Stand-in for Play services tasks' internal listener of a task's end (success, failure, or completion).
package listeners;

public interface TaskListener {
    void onSuccess(Object result);

    void onFailure(Exception exception);

    void onComplete();
}
