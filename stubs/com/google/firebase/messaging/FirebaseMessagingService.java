/*
 * Stand-in for the push service's FirebaseMessagingService, which no registry serves: a plain
 * Service whose callbacks are called by whatever delivers pushes (here a run or a test) with a
 * new token or a received message.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
