package debug.ui;

import android.view.View;

import com.minotra.connector.debug.DebugActivity;

/**
 * Despite the name, this only restarts the app through the debug activity.
 */
public final class CrashClickListener implements View.OnClickListener {

    public final DebugActivity activity;

    public CrashClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DebugActivity.restartApp(activity);
    }
}
