// Stand-in for Firebase Auth's token refresh callback: hands the refreshed token or the error on.
package adapters;

import authapi.ResponseCallback;

public final class RefreshCallback implements ResponseCallback {
    public final ResponseCallback listener;

    public RefreshCallback(ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object result) {
        listener.onResult(result);
    }

    @Override
    public void onError(String error) {
        listener.onError(error);
    }
}
