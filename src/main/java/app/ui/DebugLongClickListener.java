/*
 * Opens DebugActivity after repeated long presses that begin in the top-left area of the view. It
 * reads the touch point that TouchCoordinateListener stores on MainActivity and counts presses in
 * the activity's state field.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.minotra.connector.debug.DebugActivity;
import com.minotra.connector.main.MainActivity;

public final class DebugLongClickListener
  implements View.OnLongClickListener {
  public DebugLongClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override 
  public final boolean onLongClick(View v) {
    boolean result;
    // Repeated long presses inside the top-left area open the debug screen
    if (activity.touchPoint[0] < MainActivity.screenWidthTenth && activity.touchPoint[1] < MainActivity.screenHeightTenth) {
      // The string comparison is always false, so only state decides. If state starts at 0, three
      // presses raise it to 3 and the fourth opens the screen; state is not reset, so every later
      // press in the area opens it too.
      if (activity.state <= 2 && !"production".equals("staging")) {
        activity.state++;
      } else {
        Activity activityRef = activity;
        Context baseContext = activityRef.getBaseContext();
        activityRef.startActivity(new Intent(baseContext, DebugActivity.class));
      }
      // True consumes the long press so no other long-click handling runs.
      result = true;
    } else {
      result = false;
    }
    return result;
  }

  public final MainActivity activity;
}
