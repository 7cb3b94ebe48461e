/*
 * RxJava consumer for token results. It writes either the error or the token into the token text
 * view, using the pushNotificationToken format. Only on success does it also make that view copy
 * the token when tapped.
 */
package debug.ui;

import android.widget.TextView;

import app.push.service.TokenResult;

import com.minotra.connector.R;
import com.minotra.connector.debug.DebugActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class TokenObserver implements Consumer {

    public final DebugActivity activity;

    public TokenObserver(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        TokenResult result = (TokenResult) o;
        // Any TokenResult that is neither Error nor Success falls through both branches and leaves
        // the view unchanged.
        if (result instanceof TokenResult.Error) {
            TextView tokenTextView = DebugActivity.getViewBinding(activity).tokenTextView;
            tokenTextView.setText(activity.getString(
                    R.string.pushNotificationToken,
                    ((TokenResult.Error) result).exception
            ));
        } else if (result instanceof TokenResult.Success) {
            TextView tokenTextView = DebugActivity.getViewBinding(activity).tokenTextView;
            tokenTextView.setText(activity.getString(
                    R.string.pushNotificationToken,
                    ((TokenResult.Success) result).token
            ));
            // The listener is registered only here, so after an Error a stale click listener from
            // an earlier Success can remain on the view.
            DebugActivity.getViewBinding(activity).tokenTextView.setOnClickListener(
                    new CopyTokenListener(this, result)
            );
        }
    }
}
