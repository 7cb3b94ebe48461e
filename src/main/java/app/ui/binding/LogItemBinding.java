/*
 * Looks up the four text views of a log row (class, date, message, tag) under a root view and
 * keeps them with the root. bind is the entry point: it resolves each ID in turn and fails fast
 * with a NullPointerException naming the first absent one. Only then does it build the holder
 * through the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minotra.connector.R;

/**
 * Binding do layout de um item de log (classe, data, mensagem e tag)
 */
public final class LogItemBinding
/*----------------*/
{
    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView clazzView;
    @NonNull public final TextView dateView;
    @NonNull public final TextView messageView;
    @NonNull public final TextView tagView;

    public LogItemBinding(@NonNull final LinearLayout rootView,
                           @NonNull final TextView clazzView,
                           @NonNull final TextView dateView,
                           @NonNull final TextView messageView,
                           @NonNull final TextView tagView)
    {
        this.rootView = rootView;
        this.clazzView = clazzView;
        this.dateView = dateView;
        this.messageView = messageView;
        this.tagView = tagView;
    }

    /**
     * findViewById searches rootView and its descendants. If no view has R.id.date, for example,
     * the message reads "Missing required view with ID: date" and message and tag are never looked
     * up.
     */
    @NonNull
    public static LogItemBinding bind(@NonNull final View rootView)
    /*---------------------------*/
    {
        final TextView clazzView = rootView.findViewById(R.id.clazz);
        if (clazzView == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat("clazz"));
        }
        final TextView dateView = rootView.findViewById(R.id.date);
        if (dateView == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat("date"));
        }
        final TextView messageView = rootView.findViewById(R.id.message);
        if (messageView == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat("message"));
        }
        final TextView tagView = rootView.findViewById(R.id.tag);
        if (tagView == null)
        {
            throw new NullPointerException("Missing required view with ID: ".concat("tag"));
        }
        // The root is cast, so a root that is not a LinearLayout throws ClassCastException, but
        // only after all four lookups succeed.
        return new LogItemBinding(
                (LinearLayout) rootView,
                clazzView,
                dateView,
                messageView,
                tagView);
    }
}
