package app.wiring;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

import localupdate.InstallException;

import servicecore.ServiceLogger;

public final class RequestInfoCallback extends UpdateCallback {

    public final String packageName;

    public RequestInfoCallback(UpdateServiceClient updateManager, TaskCompletionSource callback, String packageName) {
        super(updateManager, new ServiceLogger("OnRequestInstallCallback"), callback);
        this.packageName = packageName;
    }

    /** An "error.code" other than 0 fails the task; otherwise the update info is its result. */
    @Override
    public void onRequestInfo(Bundle updateInfoBundle) {
        super.onRequestInfo(updateInfoBundle);
        int resultCode = updateInfoBundle.getInt("error.code", 0);
        if (resultCode != 0) {
            this.callback.setException(new InstallException(resultCode, 1));
        } else {
            this.callback.setResult(updateInfoBundle);
        }
    }

}
