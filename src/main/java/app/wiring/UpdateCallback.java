/*
 * Base binder callback for update service replies. Each reply releases the pending
 * TaskCompletionSource from the owner's connection and logs, but does not settle the task.
 * CompleteUpdateCallback overrides onCompleteUpdate to also settle it.
 */
package app.wiring;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import servicecore.ServiceLogger;
import servicecore.UpdateCallbackStub;

public class UpdateCallback extends UpdateCallbackStub {

    /**
     * The task handed to the connection's release; this base class never resolves or fails it.
     */
    public final TaskCompletionSource callback;

    public final ServiceLogger logger;

    /**
     * The client whose connection tracks the pending request.
     */
    public final UpdateServiceClient owner;

    public UpdateCallback(UpdateServiceClient owner, ServiceLogger logger, TaskCompletionSource callback) {
        this.owner = owner;
        this.logger = logger;
        this.callback = callback;
    }

    @Override
    public void onRequestInfo(Bundle updateInfoBundle) {
        this.owner.connection.release(this.callback);
        this.logger.info("onRequestInfo");
    }

    @Override
    public void onCompleteUpdate(Bundle updateInfoBundle) {
        this.owner.connection.release(this.callback);
        this.logger.info("onCompleteUpdate");
    }

}
