/*
 * Tests small dialog helpers on a real AppCompatActivity built by Robolectric: the URI DialogUri
 * builds, where ResultListener delivers a result depending on its mode, and how the cancel, click
 * and touch listeners act on dialogs and views.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.CacheConfig;
import app.cache.CacheEntry;
import app.sheet.DialogSheet;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogPiecesTest {
  /**
   * One activity, taken through its full setup lifecycle, hosts every dialog and view in this
   * class.
   */
  private final AppCompatActivity activity =
      Robolectric.buildActivity(AppCompatActivity.class).setup().get();

  @Test
  public void dialogUriNamesPrefixDialogAndArgs() {
    Bundle args = new Bundle();
    args.putString("app_id", "42");
    Uri uri = new DialogUri("share", args).uri;
    assertEquals("https", uri.getScheme());
    assertEquals(AppIdentity.getHost(), uri.getHost());
    assertEquals("/" + CacheConfig.getPathPrefix() + "/dialog/share", uri.getPath());
    assertEquals("42", uri.getQueryParameter("app_id"));
    // Null arguments give a URI with no query string.
    assertNull(new DialogUri("oauth", null).uri.getQuery());
  }

  @Test
  public void resultGoesToDialogOrFinishesHost() {
    ResultDialog dialog = new ResultDialog();
    activity.getSupportFragmentManager().beginTransaction().add(dialog, "d").commitNow();
    Bundle values = new Bundle();
    values.putString("k", "v");
    CacheEntry entry = new CacheEntry();

    // Mode 0 stores the values and result on the dialog and leaves the host activity running.
    new ResultListener(dialog, 0).onResult(values, entry);
    assertSame(values, dialog.values);
    assertSame(entry, dialog.result);
    assertFalse(activity.isFinishing());

    // Mode 1 finishes the host with RESULT_OK and puts the values into the result intent as
    // extras; null values give an empty extras bundle.
    new ResultListener(dialog, 1).onResult(null, null);
    assertTrue(activity.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    assertTrue(shadowOf(activity).getResultIntent().getExtras().isEmpty());
    new ResultListener(dialog, 1).onResult(values, null);
    assertEquals("v", shadowOf(activity).getResultIntent().getStringExtra("k"));

    // A dialog never added to an activity is accepted in mode 1 without throwing.
    new ResultListener(new ResultDialog(), 1).onResult(values, null);
  }

  @Test
  public void listenersCancelCloseAndFocus() {
    CancellableDialog dialog = new CancellableDialog(activity);
    AtomicInteger cancels = new AtomicInteger();
    dialog.setOnCancelListener(d -> cancels.incrementAndGet());
    dialog.show();
    // DialogCancelListener cancels at once, while the cancel from ClickHandler is only counted
    // after the main looper runs its posted work, giving two cancels.
    new DialogCancelListener(dialog).onCancel(dialog);
    dialog.show();
    new ClickHandler(dialog).onClick(null);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertEquals(2, cancels.get());

    DialogSheet sheet = new DialogSheet(activity);
    sheet.show();
    // On a DialogSheet the click handler closes the sheet without running the looper.
    new ClickHandler(sheet).onClick(null);
    assertFalse(sheet.isShowing());

    LinearLayout layout = new LinearLayout(activity);
    EditText first = new EditText(activity);
    EditText second = new EditText(activity);
    layout.addView(first);
    layout.addView(second);
    activity.setContentView(layout);
    first.requestFocus();
    MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0);
    // The touch listener moves focus to the touched view and returns false, so the event still
    // reaches the view.
    assertFalse(FocusTouchListener.INSTANCE.onTouch(second, down));
    assertTrue(second.hasFocus());
  }
}
