/*
 * Click handler that opens Android battery-optimization screens from the DebugActivity. Action 0
 * opens the general settings list for ignoring battery optimizations. Action 1 asks the system to
 * exempt this app's own package.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.minotra.connector.debug.DebugActivity;

public final class BatteryOptimizationListener implements android.view.View.OnClickListener {
    public final int action;
    public final Object activity;

    public BatteryOptimizationListener(int i, Object obj) {
        this.action = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                Intent intent = new Intent();
                intent.setAction("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS");
                // The request screen needs the target package as data. For example, a package name
                // a.b becomes the URI package:a.b.
                Uri uri = Uri.parse("package:" + ((DebugActivity) this.activity).getPackageName());
                intent.setData(uri);
                ((DebugActivity) this.activity).startActivity(intent);
                return;
            }
            // Actions other than 0 and 1 reach throw null.
            throw null;
        }
        Intent intent2 = new Intent();
        intent2.setAction("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
        ((DebugActivity) this.activity).startActivity(intent2);
    }
}
