/*
 * Holds a foreground service with one notification titled with the app name for as long as it
 * runs. The push manager created in onCreate supplies the context for building that notification.
 */
package com.minotra.connector.push

import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.minotra.connector.R
import com.minotra.connector.common.MyApp
import app.push.service.PushNotificationManager

class PersistentService : android.app.Service() {

    lateinit var pushNotificationManager: PushNotificationManager

    override fun onCreate() {
        super.onCreate()
        pushNotificationManager = (application as MyApp)
            .getAppComponent()
            .createPushNotificationManager()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val context = pushNotificationManager.context
        val notification = NotificationCompat.Builder(context, "default")
            .setSmallIcon(R.drawable.ic_launcher_foreground)
            .setContentTitle(context.getString(R.string.app_name))
            .build()
        // Fixed id -1 keeps a single persistent notification however many start commands arrive;
        // no order shares it, as AcceptOrderService refuses -1 as an order id.
        startForeground(-1, notification)
        // After the process is killed, the system restarts the service with its last intent, which
        // puts the notification back.
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        // Removes the persistent notification together with the foreground state.
        stopForeground(true)
    }
}
