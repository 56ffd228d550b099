// Stand-in for Play services' internal client connection callbacks.
package apiclient;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionListener {
    void onConnected(Bundle bundle);

    void setResult(ConnectionResult result);

    void toggle(int cause, boolean flag);
}
