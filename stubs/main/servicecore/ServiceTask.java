// Stand-in for Play Core's internal task that runs once the service is connected.
package servicecore;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class ServiceTask implements Runnable {
    /** Completed with an exception when the task fails. */
    public final TaskCompletionSource errorCallback;

    protected ServiceTask(TaskCompletionSource errorCallback) {
        this.errorCallback = errorCallback;
    }
}
