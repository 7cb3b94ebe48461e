/*
 * Robolectric tests that drive MainActivity through its intents, clicks and touch events and check
 * what its views show, what it starts or stops and what it sends to the orders API. Each test gets
 * a fresh MockWebServer from the rule, and setUp points the app's API at it. The activity either
 * shows the web page or, for a pending order, beeps and shows an accept button until it is
 * accepted or an hour passes. Accepting sends a PUT of the status change carrying the page's
 * cookie, shows the progress bar while waiting, and ends on the web page with a snackbar.
 */
package com.minotra.connector.main;

import static com.minotra.connector.TestSupport.app;
import static com.minotra.connector.TestSupport.await;
import static com.minotra.connector.TestSupport.runTimeout;
import static com.minotra.connector.TestSupport.setPageCookie;
import static com.minotra.connector.TestSupport.snackbarText;
import static com.minotra.connector.TestSupport.soundPlaying;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.minotra.connector.TestSupport;
import com.minotra.connector.debug.DebugActivity;
import com.minotra.connector.push.AcceptOrderService;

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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        // Called in each setUp, so every test starts from the same host preparation before the API
        // is redirected.
        TestSupport.prepareHost();
        TestSupport.useApi(server);
    }

    private static MainActivity launch(Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the views and
        // any timeout the intent schedules exist before get() returns.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static Intent pending(int orderId) {
        // The last argument is the order's current status. Accepting sends it back as
        // current_status, which is why the accept test expects "current_status":2 in the body.
        return MainActivity.Companion.createIntent(app(), orderId, 2);
    }

    /** Records what the app asks of the WebView's remote debugging. */
    @Implements(WebView.class)
    public static class DebuggingRecorder extends ShadowWebView {
        /**
         * Boxed, so null means the app never called the setter. It is static and never reset here,
         * so its value persists until the next call, in this test or a later one.
         */
        static Boolean debuggingEnabled;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debuggingEnabled = enabled;
        }
    }

    /**
     * The shadow replaces WebView's static setter for this test only. This is how the value the
     * activity passes can be read back.
     */
    @Test
    @Config(shadows = DebuggingRecorder.class)
    public void startsOnTheWebPage() {
        MainActivity activity = launch(new Intent(app(), MainActivity.class));

        // the app is not a debuggable build here: the page can't be inspected from outside
        assertEquals(Boolean.FALSE, DebuggingRecorder.debuggingEnabled);

        assertEquals(View.VISIBLE, activity.binding.webView.getVisibility());
        assertEquals("https://pdv.example/", shadowOf(activity.binding.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.binding.acceptNewOrderButton.getVisibility());
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
    }

    @Test
    public void pendingOrderBeepsAndGivesUpOnTheMainThreadAfterAnHour() throws Exception {
        MainActivity activity = launch(pending(42));

        assertEquals("New order 42", activity.binding.newOrderTextView.getText().toString());
        assertEquals(View.VISIBLE, activity.binding.acceptNewOrderButton.getVisibility());
        assertEquals(View.GONE, activity.binding.webView.getVisibility());
        assertTrue(soundPlaying());
        // getDelay truncates to whole minutes, so the range allows time passing between scheduling
        // and this check. For example, 3,599,990 ms left reads as 59 minutes.
        long delay = activity.mainController.timeoutTask.getDelay(TimeUnit.MINUTES);
        assertTrue(delay >= 59 && delay <= 60);

        runTimeout(activity.mainController.timeoutTask);
        // The screen change and snackbar are only visible after work posted to the main looper has
        // run. Without idling the looper, the assertions below would still see the order screen.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.binding.webView.getVisibility());
        assertEquals(View.GONE, activity.binding.acceptNewOrderButton.getVisibility());
        assertEquals("Order 42 was not accepted", snackbarText(activity));
        // Giving up also stops AcceptOrderService, the service that keeps the order notification
        // and sound going.
        assertEquals(AcceptOrderService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aNewPendingOrderOrAnAcceptCancelsTheEarlierTimeout() {
        MainActivity activity = launch(pending(42));
        ScheduledFuture<?> first = activity.mainController.timeoutTask;

        // Only one timeout may be live: the new order's intent cancels the one scheduled for order
        // 42 before scheduling its own.
        activity.onNewIntent(pending(43));
        assertTrue(first.isCancelled());
        assertEquals("New order 43", activity.binding.newOrderTextView.getText().toString());

        activity.binding.acceptNewOrderButton.performClick();
        // The accept click cancels the timeout of whichever order is current, here order 43.
        assertTrue(activity.mainController.timeoutTask.isCancelled());
    }

    @Test
    public void acceptButtonSendsTheStatusChangeWithThePageCookie() throws Exception {
        // The cookie is set before launch because the accept request reads the page's cookie and
        // sends it as the Cookie header.
        setPageCookie("session=abc");
        server.enqueue(new MockResponse().setBody("{}"));
        MainActivity activity = launch(pending(42));

        activity.binding.acceptNewOrderButton.performClick();

        // The progress bar and the stopped sound are checked right after the click, with no wait.
        // So both happen on the click itself, before the request is answered.
        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertFalse(soundPlaying());
        Intent stopped = shadowOf(app()).getNextStoppedService();
        assertEquals(42, stopped.getIntExtra("ORDER_ID", -1));
        // takeRequest returns null if nothing arrives within 10 seconds, and the next line would
        // then fail with a NullPointerException.
        RecordedRequest request = server.takeRequest(10, TimeUnit.SECONDS);
        assertEquals("PUT /orders/42/status HTTP/1.1", request.getRequestLine());
        assertEquals("session=abc", request.getHeader("Cookie"));
        // status 4 is the status requested. current_status is the 2 that pending() put in the
        // intent.
        assertEquals("{\"current_status\":2,\"status\":4}", request.getBody().readUtf8());
        // The response is handled off the click, so the test polls until the web page is back
        // before checking the final state.
        await(() -> activity.binding.webView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.progressBar.getVisibility());
        assertEquals("Order accepted", snackbarText(activity));
    }

    @Test
    public void acceptFromTheNotificationEndsIdleWithTheErrorWhenTheServerRefuses() throws Exception {
        setPageCookie("session=abc");
        server.enqueue(new MockResponse().setResponseCode(409));
        MainActivity activity = launch(new Intent(app(), MainActivity.class));

        // Accepting from the notification reaches the activity as a new intent with
        // ACCEPT_ORDER_ID and STATUS. STATUS, here 3, becomes current_status in the body.
        activity.onNewIntent(new Intent(app(), MainActivity.class).putExtra("ACCEPT_ORDER_ID", 7).putExtra("STATUS", 3));

        assertEquals(View.VISIBLE, activity.binding.progressBar.getVisibility());
        assertEquals("{\"current_status\":3,\"status\":4}", server.takeRequest(10, TimeUnit.SECONDS).getBody().readUtf8());
        await(() -> activity.binding.webView.getVisibility() == View.VISIBLE);
        // A 409 response ends the same way as a refused accept: web page shown, error snackbar.
        assertEquals("Could not accept the order", snackbarText(activity));
    }

    @Test
    public void acceptWithoutACookieSendsNothingAndEndsIdleWithTheError() throws Exception {
        CookieManager.getInstance().removeAllCookies(null);
        MainActivity activity = launch(pending(42));

        activity.binding.acceptNewOrderButton.performClick();

        // Without a cookie, no request is made and the error is shown at once. That is why there
        // is no await here, unlike the server cases.
        assertEquals(View.VISIBLE, activity.binding.webView.getVisibility());
        assertEquals("Could not accept the order", snackbarText(activity));
        // A 200 ms wait that returns null proves no request reached the server.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }

    @Test
    public void fourLongPressesInTheTopLeftCornerOpenTheDebugScreen() {
        MainActivity activity = launch(new Intent(app(), MainActivity.class));
        View webView = activity.binding.webView;
        View.OnLongClickListener longPress = shadowOf(webView).getOnLongClickListener();
        long now = SystemClock.uptimeMillis();

        // The long-press handler decides by where the last touch went down, so a touch at (2, 2),
        // in the top-left corner, is dispatched first.
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2f, 2f, 0));
        for (int press = 0; press < 3; press++) {
            // The first three presses are consumed (true) but open nothing. Only the fourth starts
            // DebugActivity.
            assertTrue(longPress.onLongClick(webView));
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
        longPress.onLongClick(webView);
        assertEquals(DebugActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // elsewhere a long press is left to the page
        webView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2000f, 2000f, 0));
        // With the last touch far from the corner, the handler returns false, so the WebView's own
        // long-press handling goes ahead.
        assertFalse(longPress.onLongClick(webView));
    }
}
