/*
 * Starts PersistentService when the debug button is clicked, choosing the start call that matches
 * the running Android version.
 */
package debug.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.minotra.connector.debug.DebugActivity;
import com.minotra.connector.push.PersistentService;

public final class StartServiceListener implements View.OnClickListener {

    public final DebugActivity activity;

    public StartServiceListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        startPersistentService(activity);
    }

    private static void startPersistentService(Context context) {
        Intent service = new Intent(context, PersistentService.class);
        // From Android O on, startForegroundService is used. The platform then expects the started
        // service to call startForeground promptly. Older versions use plain startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }
}
