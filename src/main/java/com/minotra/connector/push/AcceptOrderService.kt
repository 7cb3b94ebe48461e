/*
 * Shows an incoming order as a foreground notification with an accept action and a full-screen
 * view, starts attention feedback, and after an hour without acceptance posts a "not accepted"
 * notification and stops itself. Callers build the start intent with createIntent, and
 * onStartCommand reads its order id and status extras back, with -1 meaning missing. The timeout
 * and onDestroy share orderTimeout and the scheduler: stopSelf in the timeout leads to onDestroy,
 * which stops the feedback, cancels any pending timeout and shuts the scheduler down.
 */
package com.minotra.connector.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.minotra.connector.R
import com.minotra.connector.common.MyApp
import com.minotra.connector.main.MainActivity
import app.push.service.PushNotificationManager
import app.sound.FeedbackManager
import timber.log.Timber
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class AcceptOrderService : android.app.Service() {

    /**
     * Pending timeout of the latest valid order; null until the first valid start command.
     */
    private var orderTimeout: ScheduledFuture<*>? = null
    // One thread for the service's order timeouts, released in onDestroy.
    private val timeoutScheduler = Executors.newSingleThreadScheduledExecutor()
    /**
     * Both managers are set in onCreate, which runs before any onStartCommand, so the start path
     * can use them directly.
     */
    lateinit var pushNotificationManager: PushNotificationManager
    lateinit var attentionModeManager: FeedbackManager

    override fun onCreate() {
        super.onCreate()
        pushNotificationManager = (application as MyApp)
            .getAppComponent()
            .createPushNotificationManager()
        attentionModeManager = (application as MyApp)
            .getAppComponent()
            .feedbackManagerProvider.get()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent and a missing extra both become -1, which the check below rejects.
        val orderId = intent?.getIntExtra("ORDER_ID", -1) ?: -1
        val status = intent?.getIntExtra("STATUS", -1) ?: -1
        if (orderId != -1 && status != -1) {
            val context = pushNotificationManager.context
            // Action of the notification: opens the app and accepts the order
            val acceptIntent = PendingIntent.getActivity(
                context,
                2,
                Intent(context, MainActivity::class.java).apply {
                    putExtra("ACCEPT_ORDER_ID", orderId)
                    putExtra("STATUS", status)
                },
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val orderIntent = PendingIntent.getActivity(
                context,
                3,
                MainActivity.createIntent(context, orderId, status),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = NotificationCompat.Builder(context, "default")
                .setSmallIcon(R.drawable.ic_launcher_foreground)
                .setContentTitle(context.getString(R.string.newOrder, orderId))
                .setLights(ContextCompat.getColor(context, R.color.orange), 100, 100)
                .addAction(
                    R.drawable.ic_launcher_foreground,
                    context.getString(R.string.acceptOrder),
                    acceptIntent
                )
                .setFullScreenIntent(orderIntent, true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build()
            // Promotes the service to the foreground with the order notification, using the order
            // id as the notification id.
            startForeground(orderId, notification)
            // After an hour without acceptance, report the order as not accepted and stop; a later
            // order replaces the earlier one's timeout, so that one can't stop the service under it.
            orderTimeout?.cancel(false)
            orderTimeout = timeoutScheduler
                .schedule(Runnable {
                    val timeoutContext = pushNotificationManager.context
                    // Runs on the scheduler thread an hour after the start command that scheduled
                    // it.
                    val notAcceptedNotification = NotificationCompat.Builder(timeoutContext, "default")
                        .setSmallIcon(R.drawable.ic_launcher_foreground)
                        .setContentTitle(timeoutContext.getString(R.string.orderNotAccepted, orderId))
                        .build()
                    NotificationManagerCompat.from(timeoutContext).notify(
                        "not accepted$orderId".hashCode(),
                        notAcceptedNotification
                    )
                    // Stopping the service triggers onDestroy, which removes the foreground
                    // notification and releases the scheduler.
                    stopSelf()
                }, 60, TimeUnit.MINUTES)
            // Feedback starts only for a valid order and is stopped in onDestroy.
            attentionModeManager.start()
        } else {
            Timber.e(IllegalStateException("received invalid order id $orderId or status $status"))

            // After the process is killed, the system does not restart the service for invalid
            // input.
            return START_NOT_STICKY
        }

        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so the notification and a fresh one-hour timeout are set up again.
        return START_REDELIVER_INTENT
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        attentionModeManager.stop()
        // Passing false lets a timeout that is already running finish instead of interrupting it.
        orderTimeout?.cancel(false)
        timeoutScheduler.shutdown()
        // Passing true also removes the foreground notification.
        stopForeground(true)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, orderId: Int, status: Int) =
            Intent(context, AcceptOrderService::class.java).apply {
                putExtra("ORDER_ID", orderId)
                putExtra("STATUS", status)
            }
    }
}
