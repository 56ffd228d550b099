package app.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import app.cache.CacheEntry;

/**
 * A dialog that its button cancels (ClickHandler kind 0).
 */
public class CancellableDialog extends AppCompatDialog {

  public CancellableDialog(Context context) {
    super(context);
  }

  /** Told the values a dialog ends with. */
  public interface ResultCallback {
    void onResult(Bundle values, CacheEntry result);
  }
}
