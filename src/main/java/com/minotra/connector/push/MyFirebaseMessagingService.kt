/*
 * Hands Firebase Cloud Messaging events to the PushNotificationManager from the app component:
 * each new registration token goes to withCookie wrapped in a CookieContentCallback, and each
 * received message goes to handlePushNotification.
 */
package com.minotra.connector.push

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.minotra.connector.common.MyApp
import app.push.service.CookieContentCallback
import app.push.service.PushNotificationManager

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Set in onCreate, before Firebase delivers any token or message to this service.
     */
    lateinit var pushNotificationManager: PushNotificationManager
    override fun onNewToken(token: String) = pushNotificationManager.withCookie(
        CookieContentCallback(
            pushNotificationManager,
            token
        )
    )

    override fun onCreate() {
        super.onCreate()
        pushNotificationManager = (application as MyApp)
            .getAppComponent()
            .createPushNotificationManager()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) = pushNotificationManager
        .handlePushNotification(remoteMessage)
}
