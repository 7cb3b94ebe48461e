/*
 * Checks how a missing cookie or a failed token is handled. CookieFetcher returns either the
 * shared CookieNotFound instance or the cookie text. Without a cookie,
 * PushNotificationManager.withCookie skips its callback and logs a message, and
 * TokenResultConsumer reports an Error instead of passing it on. Crash reports are read from
 * Robolectric's ShadowLog under the FirebaseCrashlytics tag.
 */
package app.push.service;

import static com.minotra.connector.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import app.cookie.CookieFetcher;

import com.minotra.connector.TestSupport;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CookieAndTokenRulesTest {

    @Test
    public void cookieFetcherFindsThePagesCookieOrNone() {
        CookieFetcher fetcher = app().getAppComponent().createCookieFetcher();

        // A null callback clears the cookies without waiting for a result, leaving the site with
        // no cookie.
        CookieManager.getInstance().removeAllCookies(null);
        // assertSame holds because CookieNotFound is one shared instance.
        assertSame(CookieFetcher.CookieResult.CookieNotFound.INSTANCE, fetcher.fetchCookie());

        TestSupport.setPageCookie("session=abc");
        assertEquals("session=abc", ((CookieFetcher.CookieResult.CookieFound) fetcher.fetchCookie()).content);
    }

    @Test
    public void withoutACookieNothingIsRegisteredAndTheCrashReporterIsTold() {
        CookieManager.getInstance().removeAllCookies(null);
        AtomicBoolean called = new AtomicBoolean();

        app().getAppComponent().createPushNotificationManager().withCookie(cookie -> {
            called.set(true);
            return Unit.INSTANCE;
        });

        assertFalse(called.get());
        // The whole message must match, since the check compares complete strings.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream()
                .anyMatch(log -> log.msg.equals("cookie not found; will not register push notification")));
    }

    @Test
    public void aTokenErrorIsReportedAndNotPassedOn() {
        AtomicBoolean called = new AtomicBoolean();
        IOException failure = new IOException("no token");

        new TokenResultConsumer<>(result -> {
            called.set(true);
            return Unit.INSTANCE;
        }).accept(new TokenResult.Error(failure));

        assertFalse(called.get());
        // Compared by identity, so the reported throwable must be this same IOException object.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(log -> log.throwable == failure));
    }
}
