/*
 * Copies a string fixed at construction to the system clipboard, labelled "company cookie", then
 * confirms with a green snackbar on the debug activity's root view. Each click copies the same
 * text again.
 */
package debug.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.support.SnackbarHelper;

import com.google.android.material.snackbar.Snackbar;
import com.minotra.connector.R;
import com.minotra.connector.debug.DebugActivity;

public final class CopyCookieListener implements View.OnClickListener {

    public final DebugActivity activity;
    public final String text;

    public CopyCookieListener(DebugActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        ClipboardManager clipboard = ContextCompat.getSystemService(activity.getBaseContext(), ClipboardManager.class);
        // getSystemService yields null when no clipboard service is available. The click then
        // fails with an exception, so nothing is copied and no snackbar is shown.
        if (clipboard == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        ClipData clip = ClipData.newPlainText("company cookie", text);
        clipboard.setPrimaryClip(clip);
        // The snackbar is anchored to the binding's root so it shows over the whole debug screen,
        // not just the tapped view.
        SnackbarHelper.showSnackbar(
                DebugActivity.getViewBinding(activity).root,
                "Text copied to clipboard",
                Snackbar.LENGTH_LONG,
                R.color.green
        );
    }
}
