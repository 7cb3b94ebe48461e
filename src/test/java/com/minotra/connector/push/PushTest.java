/*
 * Robolectric tests of the push side. MyFirebaseMessagingService turns a message with int orderId
 * and status data into a started AcceptOrderService, and logs bad messages as errors instead. The
 * service shows a foreground notification per order with an accept action and a full-screen
 * intent, beeps and vibrates, and schedules a one-hour timeout that reports the order as not
 * accepted and stops the service. Push-token registration is triggered by the page's own resource
 * requests through the WebView client, and by a new token. It sends a PUT to the API only when the
 * cookie or body has changed since the last success. The MockWebServer rule and setUp work as in
 * MainActivityTest.
 */
package com.minotra.connector.push;

import static com.minotra.connector.TestSupport.app;
import static com.minotra.connector.TestSupport.await;
import static com.minotra.connector.TestSupport.runTimeout;
import static com.minotra.connector.TestSupport.setPageCookie;
import static com.minotra.connector.TestSupport.soundPlaying;
import static com.minotra.connector.TestSupport.vibrating;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import app.push.service.PushNotificationManager;
import app.ui.PushWebViewClient;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.minotra.connector.TestSupport;
import com.minotra.connector.main.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        TestSupport.prepareHost();
        TestSupport.useApi(server);
    }

    private static RemoteMessage push(String orderId, String status) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("test").addData("orderId", orderId);
        // A null status leaves the key out of the data, which is how the missing-field case is
        // built.
        return (status == null ? builder : builder.addData("status", status)).build();
    }

    private static AcceptOrderService startOrderService(Intent intent) {
        // startCommand(0, 1) passes no flags and start id 1, as the system would for a first
        // start.
        return Robolectric.buildService(AcceptOrderService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void orderPushStartsTheOrderServiceWithItsNotificationSoundAndVibration() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(push("42", "2"));

        // getNextStartedService removes the intent it returns, so each started service is read
        // once.
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(AcceptOrderService.class.getName(), started.getComponent().getClassName());
        AcceptOrderService service = startOrderService(started);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The notification id is the order id, so a later order's notification takes the
        // foreground under its own id.
        assertEquals(42, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("New order 42", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Accept order", notification.actions[0].title.toString());
        Intent accept = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        // These extras are the ones MainActivity reads as an accept from the notification.
        assertEquals(42, accept.getIntExtra("ACCEPT_ORDER_ID", -1));
        assertEquals(2, accept.getIntExtra("STATUS", -1));
        Intent open = shadowOf(notification.fullScreenIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Opening the notification brings up MainActivity on the pending-order screen for this
        // order.
        assertEquals(42, open.getIntExtra("PENDING_ORDER_ID", -1));
        assertTrue(soundPlaying());
        assertTrue(vibrating());
    }

    @Test
    public void pushWithoutIntOrderIdAndStatusIsLoggedAndStartsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onMessageReceived(push("abc", "2"));
        service.onMessageReceived(push("42", null));

        // Neither malformed push may start AcceptOrderService, whether orderId is not an int or
        // status is missing.
        assertNull(shadowOf(app()).getNextStartedService());
        // The message includes the message's data map, so each bad push can be told apart in the
        // log.
        assertTrue(loggedError("push notification must include order and status int fields: {orderId=abc, status=2}"));
        assertTrue(loggedError("push notification must include order and status int fields: {orderId=42}"));
    }

    private static boolean loggedError(String message) {
        // FirebaseCrashlytics.recordException in this build logs at error level with the throwable
        // under this tag. log() entries carry no throwable, so only recorded exceptions can match,
        // and only by their exact message.
        return ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.throwable != null && message.equals(log.throwable.getMessage()));
    }

    @Test
    public void orderServiceRejectsACommandWithoutAnOrder() {
        AcceptOrderService service = Robolectric.buildService(AcceptOrderService.class).create().get();

        // An intent without an order gives START_NOT_STICKY and no foreground notification, so the
        // system will not restart the service for it.
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 1));
        assertNull(shadowOf(service).getLastForegroundNotification());
    }

    private static ScheduledFuture<?> orderTimeout(AcceptOrderService service) throws Exception {
        // Reads the private field by name. Renaming orderTimeout makes getDeclaredField throw
        // NoSuchFieldException and fails these tests.
        Field timeout = AcceptOrderService.class.getDeclaredField("orderTimeout");
        timeout.setAccessible(true);
        return (ScheduledFuture<?>) timeout.get(service);
    }

    @Test
    public void unacceptedOrderIsReportedAfterAnHourAndTheServiceStops() throws Exception {
        AcceptOrderService service = startOrderService(AcceptOrderService.createIntent(app(), 42, 2));
        ScheduledFuture<?> future = orderTimeout(service);
        assertTrue(future.getDelay(TimeUnit.MINUTES) >= 59);

        runTimeout(future);

        // The not-accepted notification is posted under the hash of "not accepted" followed by the
        // order id. This keeps its id apart from the order notification's own id, 42.
        Notification notAccepted = shadowOf(app().getSystemService(NotificationManager.class))
                .getNotification("not accepted42".hashCode());
        assertEquals("Order 42 was not accepted", notAccepted.extras.getString(Notification.EXTRA_TITLE));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void aLaterOrderReplacesTheEarlierOrdersTimeout() throws Exception {
        AcceptOrderService service = startOrderService(AcceptOrderService.createIntent(app(), 42, 2));
        ScheduledFuture<?> first = orderTimeout(service);

        // A second start command with a new order cancels the first order's timeout and moves the
        // foreground notification to order 43.
        service.onStartCommand(AcceptOrderService.createIntent(app(), 43, 2), 0, 2);
        assertTrue(first.isCancelled());
        assertEquals(43, shadowOf(service).getLastForegroundNotificationId());

        // the earlier timeout can't stop the service under the later order
        runTimeout(first);
        // Running a cancelled timeout does not stop the service.
        assertFalse(shadowOf(service).isStoppedBySelf());
        // Order 43's alert keeps going after the old timeout has run.
        assertTrue(vibrating());
    }

    @Test
    public void persistentServiceShowsItsNotification() {
        PersistentService service = Robolectric.buildService(PersistentService.class).create().startCommand(0, 1).get();

        // -1 is the foreground notification id this service uses.
        assertEquals(-1, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Connector", shadowOf(service).getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    private static void pageRequest(MainActivity activity) {
        // The cast fails if the activity's WebView client is not a PushWebViewClient.
        PushWebViewClient client = (PushWebViewClient) shadowOf(activity.binding.webView).getWebViewClient();
        // The proxy answers getUrl with a page script URL and returns null for every other method.
        // A method with a primitive return type would then throw a NullPointerException if the
        // client called it.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse("https://pdv.example/app.js") : null);
        // The client's interception of an ordinary page request is what triggers token
        // registration.
        client.shouldInterceptRequest(activity.binding.webView, request);
    }

    private RecordedRequest nextRequest(int count) throws InterruptedException {
        // Waits until the server has seen count requests, so the takeRequest below, which has no
        // timeout, cannot block.
        await(() -> server.getRequestCount() == count);
        // Dequeues the oldest request not yet taken. The count passed in must be the running total
        // of requests the server has received.
        return server.takeRequest();
    }

    @Test
    public void pageRequestsRegisterThePushTokenWithTheCookieOncePerChange() throws Exception {
        setPageCookie("session=abc");
        // Only two responses are queued: registration is expected twice, for the first cookie and
        // for the changed one.
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        // The same instance and token are used by the registration, so the test can predict the
        // exact body.
        String token = instanceId.getInstanceId().getResult().getToken();

        pageRequest(activity);
        RecordedRequest request = nextRequest(1);
        assertEquals("PUT /push_notification_token HTTP/1.1", request.getRequestLine());
        assertEquals("session=abc", request.getHeader("Cookie"));
        assertEquals("{\"device_identifier\":\"" + instanceId.getId() + "\",\"device_token\":\"" + token + "\"}",
                request.getBody().readUtf8());

        // the same cookie and body again: nothing is sent
        pageRequest(activity);
        TestSupport.settle();
        // After settling, the count is still 1: an unchanged cookie and body send nothing.
        assertEquals(1, server.getRequestCount());

        // a changed cookie is registered again
        setPageCookie("session=def");
        pageRequest(activity);
        assertEquals("session=def", nextRequest(2).getHeader("Cookie"));
    }

    @Test
    public void aFailedRegistrationIsSentAgainOnTheNextPageRequest() throws Exception {
        setPageCookie("session=abc");
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{}"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushNotificationManager manager = activity.pushNotificationManager;

        pageRequest(activity);
        String first = nextRequest(1).getBody().readUtf8();
        // After the 500, the manager drops its remembered body. A later identical request
        // therefore no longer counts as already registered.
        await(() -> manager.registeredBody == null);
        pageRequest(activity);

        // The retry sends the same body as the failed attempt.
        assertEquals(first, nextRequest(2).getBody().readUtf8());
    }

    @Test
    public void aNewTokenIsRegisteredWithTheCookie() throws Exception {
        setPageCookie("session=abc");
        server.enqueue(new MockResponse().setBody("{}"));

        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("new-token");

        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("session=abc", request.getHeader("Cookie"));
        // Only the end of the body is checked, so the device identifier can be whatever the
        // instance id gives.
        assertTrue(request.getBody().readUtf8().endsWith("\"device_token\":\"new-token\"}"));
    }
}
