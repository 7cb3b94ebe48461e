package app.support;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shared snackbar helper for the debug screens.
 */
public final class SnackbarHelper {

    /**
     * Shows a snackbar with a custom background color.
     *
     * @param message the message to show
     * @param duration how long to display the message
     * @param colorRes the background color resource
     */
    public static void showSnackbar(View view, String message, int duration, @ColorRes int colorRes) {
        Snackbar snackbar = Snackbar.make(view, message, duration);

        // The color is resolved against the view's context, so colorRes must be a color resource,
        // not a color value.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), colorRes));

        snackbar.show();
    }

}
