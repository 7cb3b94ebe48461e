/*
 * Positive-button handler for the restart dialog that ChuckerToggleListener shows. The dialog and
 * the button index are ignored.
 */
package debug.ui;

import android.content.DialogInterface;

import com.minotra.connector.debug.DebugActivity;

public final class RestartConfirmListener implements DialogInterface.OnClickListener {

    public final DebugActivity activity;

    public RestartConfirmListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DebugActivity.restartApp(activity);
    }
}
