/*
 * Runs one update service call on the owner's bound service, chosen by which constructor built the
 * task. Mode 0 asks for update info with options built for the package and routes the reply to a
 * RequestInfoCallback. Mode 1 asks to complete the update and routes the reply to a
 * CompleteUpdateCallback. Both calls pass the client's own package name first, and a
 * RemoteException is logged and turned into a failed callback task instead of propagating.
 * connection.service must be set before run() executes.
 */
package app.wiring;

import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import servicecore.ServiceTask;
import servicecore.UpdateService;

// Mode 0 requests update info, mode 1 completes a downloaded update.
public final class UpdateTask extends ServiceTask {

    /**
     * Fixed by the constructor: 0 for requesting info, 1 for completing.
     */
    public final int mode;

    public final TaskCompletionSource callback;

    public final String packageName;

    public final UpdateServiceClient updateManager;

    /**
     * Only the argument order picks the mode: packageName before callback gives mode 0, after
     * callback gives mode 1.
     */
    public UpdateTask(UpdateServiceClient updateManager, TaskCompletionSource errorCallback, String packageName, TaskCompletionSource callback) {
        // errorCallback goes to ServiceTask; replies and remote failures settle the separate
        // callback.
        super(errorCallback);
        this.mode = 0;
        this.updateManager = updateManager;
        this.packageName = packageName;
        this.callback = callback;
    }

    public UpdateTask(UpdateServiceClient updateManager, TaskCompletionSource errorCallback,
                                 TaskCompletionSource callback, String packageName) {
        super(errorCallback);
        this.mode = 1;
        this.updateManager = updateManager;
        this.callback = callback;
        this.packageName = packageName;
    }

    @Override
    public final void run() {
        switch(mode) {
            case 0:
                try {
                    ((UpdateService) this.updateManager.connection.service).requestUpdateInfo(this.updateManager.packageName,
                            UpdateServiceClient.requestOptions(this.updateManager,
                                    this.packageName),
                            new RequestInfoCallback(this.updateManager, this.callback,
                                    this.packageName));
                    break;
                } catch (RemoteException remoteException) {
                    UpdateServiceClient.LOGGER.error(remoteException, "requestUpdateInfo(%s)",
                            this.packageName);
                    // The remote failure settles the callback task wrapped in an unchecked
                    // exception, not errorCallback.
                    this.callback.setException(new RuntimeException(remoteException));
                }
                break;
            default:
                // This task's packageName is used only in the failure log; the service receives
                // the client's packageName and fixed completion options.
                try {
                    ((UpdateService) this.updateManager.connection.service).completeUpdate(this.updateManager.packageName,
                            UpdateServiceClient.completeOptions(),
                            new CompleteUpdateCallback(this.updateManager,
                                    this.callback));
                    break;
                } catch (RemoteException remoteException) {
                    UpdateServiceClient.LOGGER.error(remoteException, "completeUpdate(%s)",
                            this.packageName);
                    this.callback.setException(new RuntimeException(remoteException));
                }
                break;
        }
    }

}
