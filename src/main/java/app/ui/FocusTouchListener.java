package app.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * <h1>FocusTouchListener</h1>
 * Gives focus to a touched view without consuming the touch.
 */
public final class FocusTouchListener implements View.OnTouchListener {
  
  /**
   * The listener holds no state, so one shared instance serves every view.
   */
  public static final FocusTouchListener INSTANCE;
  
  public FocusTouchListener() {
  
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    if (!view.hasFocus()) {
      view.requestFocus();
    }
    // Returning false leaves the event unconsumed, so the view's own click and touch handling
    // still runs.
    return false;
  }
  
  static {
    INSTANCE = new FocusTouchListener();
  }
}
