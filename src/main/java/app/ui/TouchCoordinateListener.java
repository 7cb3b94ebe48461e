/*
 * Records the x and y of each finger-down in MainActivity.touchPoint for DebugLongClickListener to
 * check. Returning false lets the view still handle the touch, including its long-click.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.minotra.connector.main.MainActivity;

public final class TouchCoordinateListener
  implements View.OnTouchListener {
  public TouchCoordinateListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override 
  public final boolean onTouch(View v, MotionEvent event) {
    boolean result;
    result = false;
    // Remember where the finger went down for the long-click check
    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
      activity.touchPoint[0] = event.getX();
      activity.touchPoint[1] = event.getY();
    }
    return result;
  }

  public final MainActivity activity;
}
