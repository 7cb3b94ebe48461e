/*
 * Persists the ENABLE_CHUCKER switch state, then asks the user whether to restart the app through
 * RestartConfirmListener.
 */
package debug.ui;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import com.minotra.connector.R;
import com.minotra.connector.debug.DebugActivity;

public final class ChuckerToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final DebugActivity activity;

    public ChuckerToggleListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new value is stored before the dialog appears, so choosing cancel keeps the change
        // and only skips the restart.
        activity.userSharedPreferences.preferences.edit().putBoolean("ENABLE_CHUCKER", isChecked).apply();
        // setCancelable(false) blocks back-press and outside-tap dismissal, so one of the two
        // buttons must be chosen.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setMessage(R.string.restartAppMessage)
                .setPositiveButton(R.string.restartAppConfirm, new RestartConfirmListener(activity))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
