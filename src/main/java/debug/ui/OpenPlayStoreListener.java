package debug.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.SnackbarHelper;

import com.google.android.material.snackbar.Snackbar;
import com.minotra.connector.R;
import com.minotra.connector.debug.DebugActivity;

public final class OpenPlayStoreListener implements View.OnClickListener {

    public final DebugActivity activity;
    public final String packageName;

    public OpenPlayStoreListener(DebugActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public final void onClick(View v) {
        try {
            activity.startActivity(
                    new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)
                    )
            );
        } catch (ActivityNotFoundException e) {
            // startActivity throws ActivityNotFoundException when no activity resolves the intent,
            // which is the only failure handled here.
            SnackbarHelper.showSnackbar(
                    DebugActivity.getViewBinding(activity).root,
                    "Play Store not found in this device",
                    Snackbar.LENGTH_LONG,
                    R.color.red
            );
        }
    }
}
