package com.minotra.connector;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Vibrator;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.minotra.connector.common.MyApp;

import java.util.function.BooleanSupplier;

import kotlin.Lazy;
import okhttp3.mockwebserver.MockWebServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the host gives the app in these tests, and ways to watch it. */
public final class TestSupport {
    private TestSupport() {
    }

    public static MyApp app() {
        return (MyApp) RuntimeEnvironment.getApplication();
    }

    /** The host's part: a locked screen to show over, and a player that can play the app's sound. */
    public static void prepareHost() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        // Every data source gets a 1000 ms duration and no preparation delay, so the shadow player
        // can start the sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    public static SharedPreferences settings() {
        // The file name the tests also pass to the preferences viewer.
        return app().getSharedPreferences("com.minotra.connector", Context.MODE_PRIVATE);
    }

    public static void useApi(MockWebServer server) {
        // commit writes the URL before the app builds its client. server.url("/") ends in a slash,
        // as a base URL needs.
        settings().edit().putString("API_URL", server.url("/").toString()).commit();
    }

    public static void setPageCookie(String cookie) {
        CookieManager.getInstance().setCookie("https://pdv.example/", cookie);
    }

    /** Runs the main looper until the condition holds, as the app's main thread would. */
    public static void await(BooleanSupplier condition) {
        // Gives up after 10 seconds of wall time, checking every 10 ms.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(10);
        }
        fail("condition not met in time");
    }

    /** Runs the main looper for a while, for checks that something does not happen. */
    public static void settle() {
        // 50 rounds with a 10 ms sleep each, about half a second, so work queued a little later
        // also gets a chance to run.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
    }

    /** Runs a scheduled timeout now, on a thread of its own as its scheduler would. */
    public static void runTimeout(Object timeout) throws InterruptedException {
        // The cast throws unless timeout is a Runnable. join waits for it to finish, so the caller
        // can check its effects right away.
        Thread scheduler = new Thread((Runnable) timeout);
        scheduler.start();
        scheduler.join();
    }

    public static String snackbarText(Activity activity) {
        // Idles first so a snackbar posted to the main looper is shown before the lookup. Null
        // means none is showing.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    public static boolean soundPlaying() {
        Lazy<android.media.MediaPlayer> player = app().getAppComponent().feedbackManagerProvider.get().notificationSound.player;
        // isInitialized is checked first, so asking does not build a player.
        return player.isInitialized() && player.getValue().isPlaying();
    }

    public static boolean vibrating() {
        return shadowOf(app().getSystemService(Vibrator.class)).isVibrating();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
