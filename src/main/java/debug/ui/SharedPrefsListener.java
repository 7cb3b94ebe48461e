/*
 * Opens SharedPrefManagerActivity to inspect the app's private SharedPreferences file. The file
 * name is passed as a string list extra; on versions below Android N, world-readable and
 * world-writable name extras are also added.
 */
package debug.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.ashokvarma.sharedprefmanager.SharedPrefManagerActivity;
import com.minotra.connector.debug.DebugActivity;

import java.util.ArrayList;
import java.util.Arrays;

public final class SharedPrefsListener implements View.OnClickListener {

    public final DebugActivity activity;

    public SharedPrefsListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Context context = activity;
        // A mutable ArrayList is built because putStringArrayListExtra takes an ArrayList, not a
        // plain List.
        ArrayList<String> prefNames = new ArrayList<>(Arrays.asList("com.minotra.connector"));

        // World readable/writable preferences only exist before Android N
        boolean isNative = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;

        // The list is built just above with one element, so the else branch runs here.
        if (prefNames.size() == 0) {
            Toast.makeText(
                    context,
                    "No Supported Shared Pref Names so skipping activity call",
                    Toast.LENGTH_LONG
            ).show();
        } else {
            Intent intent = new Intent(context, SharedPrefManagerActivity.class);
            intent.putStringArrayListExtra("private_shared_pref_names", prefNames);
            if (isNative) {
                // The world-readable and world-writable extras are added with null values, so
                // their keys are present but carry no list.
                intent.putStringArrayListExtra("world_read_shared_pref_names", null);
                intent.putStringArrayListExtra("world_write_shared_pref_names", null);
            }
            // FLAG_ACTIVITY_NEW_TASK makes the manager activity start in a new task rather than in
            // the debug activity's task.
            context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
