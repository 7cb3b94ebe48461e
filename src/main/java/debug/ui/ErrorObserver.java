/*
 * RxJava consumer for the error path of the token stream. It logs the throwable through Timber and
 * writes it into the token text view using the same pushNotificationToken format string as a real
 * token.
 */
package debug.ui;

import android.widget.TextView;

import com.minotra.connector.R;
import com.minotra.connector.debug.DebugActivity;

import io.reactivex.rxjava3.functions.Consumer;

import timber.log.Timber;

public final class ErrorObserver implements Consumer {

    public final DebugActivity activity;

    public ErrorObserver(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        Throwable t = (Throwable) o;
        Timber.e(t);
        TextView tokenTextView = DebugActivity.getViewBinding(activity).tokenTextView;
        // The throwable itself is the format argument, so the error text takes the token's place
        // in the displayed message.
        tokenTextView.setText(activity.getString(
                R.string.pushNotificationToken,
                t
        ));
    }
}
