/*
 * Click handler that delegates to the debug activity's static restartApp helper. It ignores the
 * clicked view and holds no state besides the activity.
 */
package debug.ui;

import android.view.View;

import com.minotra.connector.debug.DebugActivity;

/**
 * Restarts the app through the debug activity.
 */
public final class RestartClickListener implements View.OnClickListener {

    public final DebugActivity activity;

    public RestartClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DebugActivity.restartApp(activity);
    }
}
