/*
 * Forwards Android's cancel callback to the wrapped CancellableDialog by calling its cancel
 * method.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogCancelListener
  implements DialogInterface.OnCancelListener
{
  
  public final CancellableDialog dialog;
  
  public DialogCancelListener(CancellableDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onCancel(DialogInterface dialogInterface)
  {
    dialog.cancel();
  }
}
