/*
 * Adapts a View click into a call on the owning debug activity. The clicked view is ignored, and
 * the listener keeps no state beyond that activity reference.
 */
package debug.ui;

import android.view.View;

import com.minotra.connector.debug.DebugActivity;

/**
 * Runs the activity's openChucker action on click.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final DebugActivity activity;

    public ActionClickListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.openChucker.run();
    }
}
