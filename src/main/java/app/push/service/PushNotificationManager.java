/*
 * Coordinates push-notification setup and delivery. Construction creates a high-importance
 * notification channel. withCookie looks up the stored cookie and passes it to a callback only
 * when one is found, and registerPushNotification sends the cookie and request body to the API on
 * an io thread. The registeredCookie and registeredBody fields are shared with
 * TokenSuccessCallback and TokenErrorConsumer, which use them to skip a repeat registration and to
 * force a new one after a failure. handlePushNotification parses the order id and status from an
 * incoming message and starts AcceptOrderService with them.
 */
package app.push.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.minotra.connector.R;
import com.minotra.connector.push.AcceptOrderService;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.RemoteMessage;

import app.cookie.CookieFetcher;
import app.push.body.ApiService;
import app.push.body.PushNotificationRequestBody;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import timber.log.Timber;

public final class PushNotificationManager {
    public final ApiService api;
    public final CookieFetcher cookieStore;
    public final Context context;
    /**
     * These hold the last registration attempted, not the last one confirmed; on failure only
     * registeredBody is cleared, so the next comparison differs.
     */
    public String registeredCookie;
    public PushNotificationRequestBody registeredBody;

    public PushNotificationManager(Context context, ApiService api, CookieFetcher cookieStore) {
        super();
        this.context = context;
        this.api = api;
        this.cookieStore = cookieStore;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26 onward.
            NotificationChannel channel = new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(context.getColor(R.color.orange));
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this.context);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public static final void registerPushNotification(PushNotificationManager manager, String cookie, PushNotificationRequestBody body) {
        // Subscribes at once and keeps no Disposable. Success logs the body through
        // TokenUpdateConsumer; failure logs the error and clears registeredBody through
        // TokenErrorConsumer.
        manager.api.updatePushNotificationToken(cookie, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TokenUpdateConsumer<>(body), new TokenErrorConsumer<>(manager));
    }

    public final void withCookie(Function1<? super CookieFetcher.CookieResult.CookieFound, Unit> callback) {
        // fetchCookie runs synchronously on the caller's thread.
        CookieFetcher.CookieResult result = this.cookieStore.fetchCookie();
        if(result instanceof CookieFetcher.CookieResult.CookieFound) {
            // Only a found cookie reaches the callback. Not-found is logged at debug level and an
            // error at error level, and the callback hears of neither.
            callback.invoke((CookieFetcher.CookieResult.CookieFound)result);
        }
        else if(result instanceof CookieFetcher.CookieResult.CookieNotFound) {
            Timber.d("cookie not found; will not register push notification");
        }
        else if(result instanceof CookieFetcher.CookieResult.CookieError) {
            Exception exception = ((CookieFetcher.CookieResult.CookieError)result).exception;
            Timber.e(exception);
        }
        else {
            // Reached by a null result, since every instanceof check fails for null, or by any
            // other CookieResult subtype.
            throw new NoWhenBranchMatchedException();
        }
    }

    public final void handlePushNotification(RemoteMessage message) {
        String orderIdText = message.getData().get("orderId");
        Integer status = null;
        Integer orderId;
        if(orderIdText != null) {
            // toIntOrNull returns null for text that is not a valid Int, such as "12a" or a number
            // beyond Int range, so such ids end in the error branch below.
            orderId = StringsKt.toIntOrNull(orderIdText);
        }
        else {
            orderId = null;
        }

        String statusText = message.getData().get("status");
        if(statusText != null) {
            status = StringsKt.toIntOrNull(statusText);
        }

        // Both values must parse. For example, data orderId="42", status="3" starts the service
        // with 42 and 3, while a missing or non-numeric field logs the whole data map instead.
        if(orderId != null && status != null) {
            Context context = this.context;
            Intent intent = AcceptOrderService.createIntent(context, orderId, status);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 a background start must use startForegroundService, which obliges
                // the started service to call startForeground soon afterwards.
                context.startForegroundService(intent);
            }
            else {
                context.startService(intent);
            }
        }
        else {
            IllegalStateException error = new IllegalStateException(new StringBuilder("push notification must include order and status int fields: ")
                    .append(message.getData()).toString());
            // The exception is only logged, never thrown, so a malformed message is dropped
            // without crashing.
            Timber.e(error);
        }
    }
}
