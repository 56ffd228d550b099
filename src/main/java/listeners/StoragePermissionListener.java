/*
 * Dexter callback for the details screen's storage permission request: a grant does nothing more,
 * a denial shows a short toast, and when a rationale is due the request goes on without one.
 */
package listeners;

import android.widget.Toast;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import in.lanvavio.app.myoffers.activity.ProDetailsActivity;

/**
 * Receives the storage permission result of the details screen.
 */
public class StoragePermissionListener implements PermissionListener {
    public final ProDetailsActivity activity;

    public StoragePermissionListener(ProDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted(PermissionGrantedResponse response) {
    }

    @Override
    public void onPermissionDenied(PermissionDeniedResponse response) {
        Toast.makeText(activity, "Storage permission denied", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // Dexter waits on this token, so without this call the request would not proceed to the
        // system dialog.
        token.continuePermissionRequest();
    }
}
