package app.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog that its button cancels (ClickHandler kind 0).
 */
public class CancellableDialog extends AppCompatDialog {

  public CancellableDialog(Context context) {
    super(context);
  }
}
