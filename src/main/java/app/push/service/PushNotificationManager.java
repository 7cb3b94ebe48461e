package app.push.service;

import android.app.NotificationChannel;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.minotra.connector.R;
import com.minotra.connector.push.AcceptOrderService;

import app.push.body.ApiService;
import app.push.body.PushNotificationRequestBody;
import app.push.cookie.CookieFetcher;

import g.d.b.q.p_2;

import j.h.b.q_2;

/**
 * Holds the last sent cookie and body so that unchanged registrations are skipped. Both start
 * null, so the first token flow always sends.
 */
public final class PushNotificationManager {
    public final ApiService api;
    public final CookieFetcher cookieStore;
    public final Context context;
    public String currentToken;
    public PushNotificationRequestBody registeredBody;

    public PushNotificationManager(Context context, ApiService api, CookieFetcher cookieStore) {
        super();
        this.context = context;
        this.api = api;
        this.cookieStore = cookieStore;
        if(Build.VERSION.SDK_INT >= 26) {
            // Importance 4 is IMPORTANCE_HIGH. Notification channels exist only from API 26
            // onward.
            NotificationChannel channel = new NotificationChannel("default", "default", 4);
            channel.setLightColor(context.getColor(R.color.orange));
            q_2 notificationManager = new q_2(this.context);
            if(Build.VERSION.SDK_INT >= 26) {
                notificationManager.g_3.createNotificationChannel(channel);
            }
        }
    }

    public static final void registerPushNotification(PushNotificationManager manager, String cookie, PushNotificationRequestBody body) {
        // Success only logs. Failure logs and clears registeredBody, which forces a resend later.
        manager.api.updatePushNotificationToken(cookie, body).e(l.a.a.h.a.a_4).a(l.a.a.a.a.b.a()).b(new TokenUpdateConsumer<>(body), new TokenErrorConsumer<>(manager));
    }

    /**
     * The callback runs only when a cookie is found. Not-found and error results are logged, and
     * no registration is attempted.
     */
    public final void withCookie(n.p.a.b<? super CookieFetcher.CookieResult.CookieFound, n.k_2> callback) {
        CookieFetcher.CookieResult result = this.cookieStore.getCookie();
        if(result instanceof CookieFetcher.CookieResult.CookieFound) {
            callback.d((CookieFetcher.CookieResult.CookieFound)result);
        }
        else if(result instanceof CookieFetcher.CookieResult.CookieNotFound) {
            Object[] args = new Object[0];
            r.a.a.d.a("cookie not found; will not register push notification", args);
        }
        else if(result instanceof CookieFetcher.CookieResult.CookieError) {
            Exception exception = ((CookieFetcher.CookieResult.CookieError)result).exception;
            r.a.a.d.b(exception);
        }
        else {
            // Reached only by a CookieResult subclass other than the three handled above.
            throw new n.d();
        }
    }

    /**
     * Both the orderId and status data fields must be present and yield an Integer. Otherwise the
     * whole data map is logged as an error and no service is started.
     */
    public final void handlePushMessage(p_2 message) {
        String orderIdText = (String)message.m().get("orderId");
        Integer status = null;
        Integer orderId;
        if(orderIdText != null) {
            orderId = n.u.e.B(orderIdText);
        }
        else {
            orderId = null;
        }

        String statusText = (String)message.m().get("status");
        if(statusText != null) {
            status = n.u.e.B(statusText);
        }

        if(orderId != null && status != null) {
            Context context = this.context;
            Intent intent = AcceptOrderService.createIntent(context, orderId, status);
            Object compatField = j.h.c.a.a_4;
            // From API 26 onward a background app must use startForegroundService, and the started
            // service must then call startForeground.
            if(Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            }
            else {
                context.startService(intent);
            }
        }
        else {
            IllegalStateException error = new IllegalStateException(new StringBuilder("push notification must include order and status int fields: ")
                    .append(message.m()).toString());
            r.a.a.d.b(error);
        }
    }
}
