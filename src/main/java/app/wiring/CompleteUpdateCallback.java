/*
 * Settles the task behind a complete-update request when the service replies. It first releases
 * the pending TaskCompletionSource from the owner's connection, then logs. It then resolves the
 * task with null or fails it with an InstallException built from the reported error code.
 */
package app.wiring;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import localupdate.InstallException;

import servicecore.ServiceLogger;

public final class CompleteUpdateCallback extends UpdateCallback {

    public CompleteUpdateCallback(UpdateServiceClient updateManager, TaskCompletionSource callback) {
        super(updateManager,
                new ServiceLogger("OnCompleteUpdateCallback"), callback);
    }

    @Override
    public final void onCompleteUpdate(Bundle updateInfoBundle) {
        this.owner.connection.release(this.callback);
        this.logger.info("onCompleteUpdate");
        // A reply without error.code reads as -2, so it fails the task; only a code of exactly 0
        // counts as success.
        int resultCode = updateInfoBundle.getInt("error.code", -2);
        if (resultCode != 0) {
            this.callback.setException(new InstallException(
                    resultCode, 1));
        } else {
            this.callback.setResult(null);
        }
    }

}
