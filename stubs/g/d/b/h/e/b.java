/*
 * Stand-in, under its shortened name, for an internal logger of the crash reporting service,
 * which no registry serves: b(message) goes to android.util.Log.
 */
package g.d.b.h.e;

import android.util.Log;

public class b {
    public void b(String message) {
        Log.d("FirebaseCrashlytics", message);
    }
}
