/*
 * Copies the push notification token held by a successful TokenResult to the system clipboard,
 * then confirms with a green snackbar. The activity is reached through the TokenObserver that
 * created this listener rather than stored separately.
 */
package debug.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.push.service.TokenResult;
import app.support.SnackbarHelper;

import com.google.android.material.snackbar.Snackbar;
import com.minotra.connector.R;
import com.minotra.connector.debug.DebugActivity;

public final class CopyTokenListener implements View.OnClickListener {

    public final TokenObserver observer;
    public final TokenResult token;

    public CopyTokenListener(TokenObserver observer, TokenResult token) {
        this.observer = observer;
        this.token = token;
    }

    @Override
    public final void onClick(View v) {
        ClipboardManager clipboard = ContextCompat.getSystemService(observer.activity.getBaseContext(), ClipboardManager.class);
        // A missing clipboard service aborts the click with an exception before anything is
        // copied.
        if (clipboard == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        // The cast holds because TokenObserver attaches this listener only in its
        // TokenResult.Success branch. A listener built with any other TokenResult would throw
        // ClassCastException here.
        ClipData clip = ClipData.newPlainText("push notification token", ((TokenResult.Success) token).token);
        clipboard.setPrimaryClip(clip);

        SnackbarHelper.showSnackbar(
                DebugActivity.getViewBinding(observer.activity).root,
                "Text copied to clipboard",
                Snackbar.LENGTH_LONG,
                R.color.green
        );
    }
}
