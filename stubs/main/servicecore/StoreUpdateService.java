// Stand-in for the app store's update service (Google Play, not here): no update is available, so none
// can be completed (error -3, the API is not available).
package servicecore;

import android.os.Bundle;

public final class StoreUpdateService extends ServiceStub {
    @Override
    public void requestUpdateInfo(String packageName, Bundle options, UpdateCallbackStub callback) {
        Bundle info = new Bundle();
        info.putInt("update.availability", 1);
        callback.onRequestInfo(info);
    }

    @Override
    public void completeUpdate(String packageName, Bundle options, UpdateCallbackStub callback) {
        Bundle result = new Bundle();
        result.putInt("error.code", -3);
        callback.onCompleteUpdate(result);
    }
}
