package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.cache.CacheEntry;

/**
 * <h1>ResultListener</h1>
 * Passes a dialog's result either to the owning dialog or,
 * as an activity result, to the hosting activity.
 */
public final class ResultListener
        implements CancellableDialog.ResultCallback {

  /**
   * With 0 the result goes to the owner. Any other value finishes the host activity with it.
   */
  public final int mode;
  public final ResultDialog owner;

  public ResultListener(ResultDialog owner, int i) {
    mode = i;
    this.owner = owner;
  }

  @Override
  public final void onResult(Bundle resultBundle, CacheEntry result) {
    switch (mode) {
      case 0: {
        ResultDialog resultDialog = owner;
        resultDialog.handleResult(resultBundle, result);
        break;
      }
      default: {
        Fragment fragment = owner;
        Activity activity = fragment.getActivity();

        // Without an attached activity, the result is dropped.
        if (activity != null) {
          Intent intent = new Intent();

          // A null bundle becomes an empty one, so the result Intent always carries extras.
          if (resultBundle == null) {
            resultBundle = new Bundle();
          }
          intent.putExtras(resultBundle);
          // -1 is Activity.RESULT_OK.
          activity.setResult(-1, intent);
          activity.finish();
        }
      }
    }
  }
}
