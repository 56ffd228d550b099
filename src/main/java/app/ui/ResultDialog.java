package app.ui;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.cache.CacheEntry;

/**
 * A dialog fragment that keeps the result its dialog ends with (ResultListener mode 0).
 */
public class ResultDialog extends DialogFragment {

  public Bundle values;
  public CacheEntry result;

  public void handleResult(Bundle values, CacheEntry result) {
    this.values = values;
    this.result = result;
  }
}
