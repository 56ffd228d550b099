package app.sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet whose button closes it.
 */
public class DialogSheet extends BottomSheetDialog {

  public DialogSheet(Context context) {
    super(context);
  }

  public void onButtonClicked() {
    dismiss();
  }
}
