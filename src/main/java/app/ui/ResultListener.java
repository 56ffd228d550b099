/*
 * Routes a dialog result by mode. Mode 0 hands it to the owner's handleResult. Any other mode
 * returns the bundle to the hosting activity as a RESULT_OK result and finishes that activity.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.cache.CacheEntry;

/**
 * <h1>ResultListener</h1>
 * Passes a dialog's result either to the owning dialog or,
 * as an activity result, to the hosting activity.
 */
public final class ResultListener
        implements CancellableDialog.ResultCallback {

  public final int mode;
  public final ResultDialog owner;

  public ResultListener(ResultDialog owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void onResult(Bundle resultBundle, CacheEntry result) {
    switch (mode) {
      case 0: {
        owner.handleResult(resultBundle, result);
        break;
      }
      default: {
        // If the owner has no activity, the result is dropped.
        Activity activity = owner.getActivity();

        if (activity != null) {
          Intent intent = new Intent();

          // A null bundle becomes an empty one so that putExtras receives a Bundle. The CacheEntry
          // argument is not passed on in this branch.
          if (resultBundle == null) {
            resultBundle = new Bundle();
          }
          intent.putExtras(resultBundle);
          activity.setResult(Activity.RESULT_OK, intent);
          activity.finish();
        }
      }
    }
  }
}
