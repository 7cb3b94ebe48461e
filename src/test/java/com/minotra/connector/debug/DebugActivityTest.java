/*
 * Drives DebugActivity under Robolectric by clicking its views and checking what results:
 * clipboard text, snackbar text and colour, started activities and services, saved settings, and
 * playing sound and vibration. setUp prepares the host and sets the page cookie before building
 * the activity, because onCreate reads the cookie only once. Some tests call listener classes or
 * observers directly to reach cases that a click cannot produce.
 */
package com.minotra.connector.debug;

import static com.minotra.connector.TestSupport.app;
import static com.minotra.connector.TestSupport.await;
import static com.minotra.connector.TestSupport.setPageCookie;
import static com.minotra.connector.TestSupport.snackbarText;
import static com.minotra.connector.TestSupport.soundPlaying;
import static com.minotra.connector.TestSupport.vibrating;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ashokvarma.sharedprefmanager.SharedPrefManagerActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.minotra.connector.R;
import com.minotra.connector.TestSupport;
import com.minotra.connector.main.MainActivity;
import com.minotra.connector.push.AcceptOrderService;
import com.minotra.connector.push.PersistentService;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import debug.ui.ErrorObserver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import unnamed.AttentionModeListener;
import unnamed.BatteryOptimizationListener;
import unnamed.OrderIdClickListener;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private DebugActivity activity;

    @Before
    public void setUp() {
        // Locks the keyguard and lets the media player report a playable sound, so the app's beep
        // can actually play.
        TestSupport.prepareHost();
        // Set before the activity is built, so onCreate finds the cookie and wires the copy button
        // instead of disabling it.
        setPageCookie("session=abc");
        activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
    }

    private void typeOrderId(String text) {
        // Writes into the order id field that the push and open-order buttons act on.
        activity.binding.inputOrderIdTextInputLayout.getEditText().setText(text);
    }

    private String clipboardText() {
        // Reads the first item of the primary clip, so a copy must have happened first.
        return ContextCompat.getSystemService(activity, ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private Intent nextStartedActivity() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private int snackbarColor() {
        // The snackbar text's grandparent is the snackbar view, whose background must be a
        // ColorDrawable for the cast to pass.
        View snackbar = (View) activity.findViewById(com.google.android.material.R.id.snackbar_text).getParent().getParent();
        return ((ColorDrawable) snackbar.getBackground()).getColor();
    }

    @Test
    public void showsThePushTokenAndCopiesItOnTap() {
        // Takes the same token the activity asks for, then waits, because the fetch finishes on an
        // IO thread and the text is set later on the main thread.
        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        await(() -> activity.binding.tokenTextView.getText().toString().equals("Push notification token: " + token));

        activity.binding.tokenTextView.performClick();

        assertEquals(token, clipboardText());
        assertEquals("Text copied to clipboard", snackbarText(activity));
    }

    @Test
    public void showsATokenErrorInPlaceOfTheToken() {
        // Calls the error observer directly with a chosen exception; the text shows the
        // exception's toString after the prefix.
        new ErrorObserver(activity).accept(new IOException("offline"));

        assertEquals("Push notification token: java.io.IOException: offline", activity.binding.tokenTextView.getText().toString());
    }

    @Test
    public void copiesThePageCookie() {
        activity.binding.copyCookieButton.performClick();

        assertEquals("session=abc", clipboardText());
    }

    @Test
    public void inspectorSwitchIsSavedAndRestartRelaunchesTheMainScreen() {
        // Starts unchecked because ENABLE_CHUCKER defaults to false and setUp stores nothing.
        assertFalse(activity.binding.chuckerSwitch.isChecked());

        activity.binding.chuckerSwitch.performClick();

        // The new value is saved at once, before the user answers the restart dialog.
        assertTrue(TestSupport.settings().getBoolean("ENABLE_CHUCKER", false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The app must restart for this change to take effect.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Compares the whole flag set, so any extra flag that restartApp added would fail the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void opensTheInspectorThePreferencesViewerAndThePersistentService() {
        activity.binding.openChuckerButton.performClick();
        assertEquals("com.chuckerteam.chucker.internal.ui.MainActivity", nextStartedActivity().getComponent().getClassName());

        activity.binding.sharedPrefsButton.performClick();
        Intent viewer = nextStartedActivity();
        assertEquals(SharedPrefManagerActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer is told by name which private preference file to list.
        assertEquals(Collections.singletonList("com.minotra.connector"), viewer.getStringArrayListExtra("private_shared_pref_names"));

        activity.binding.startServiceButton.performClick();
        assertEquals(PersistentService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void sendsAnOrderPushFiveSecondsLater() {
        typeOrderId("42");

        activity.binding.sendOrderPushLaterButton.performClick();

        assertTrue(snackbarText(activity).startsWith("Will send order push after 5 seconds."));
        // After 4 seconds no service has started; the fifth second starts AcceptOrderService with
        // ORDER_ID 42.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(app()).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(AcceptOrderService.class.getName(), started.getComponent().getClassName());
        assertEquals(42, started.getIntExtra("ORDER_ID", -1));
    }

    @Test
    public void aDelayedPushWithANonNumberShowsTheRedMessage() {
        typeOrderId("4x2");

        activity.binding.sendOrderPushLaterButton.performClick();
        // Waits out the whole delay to show that no push is sent for text that is not a number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals("Order Id must be Int 4x2", snackbarText(activity));
        assertEquals(activity.getColor(R.color.red), snackbarColor());
    }

    @Test
    public void sendsAnOrderPushNowAndOpensThePendingOrder() {
        typeOrderId("42");

        activity.binding.sendOrderPushButton.performClick();
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(42, started.getIntExtra("ORDER_ID", -1));
        // Both the immediate push and the opened order carry STATUS 2, as these assertions show.
        assertEquals(2, started.getIntExtra("STATUS", -1));

        activity.binding.openOrderButton.performClick();
        Intent order = nextStartedActivity();
        assertEquals(MainActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(42, order.getIntExtra("PENDING_ORDER_ID", -1));
        assertEquals(2, order.getIntExtra("STATUS", -1));
    }

    @Test
    public void orderIdThatIsNoIntIsRefusedWithTheRedMessage() {
        // 3000000000 exceeds the largest Int, 2147483647, so it fails to parse as an Int even
        // though it is all digits.
        typeOrderId("3000000000");

        activity.binding.sendOrderPushButton.performClick();
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals("Order Id must be Int 3000000000", snackbarText(activity));

        activity.binding.openOrderButton.performClick();
        // The open-order button refuses the same text, starts no activity and leaves the red
        // snackbar.
        assertNull(nextStartedActivity());
        assertEquals(activity.getColor(R.color.red), snackbarColor());
    }

    @Test
    public void attentionModeStartsAndStops() {
        activity.binding.startAttentionModeButton.performClick();
        // soundPlaying and vibrating read the feedback manager's player and the shadow vibrator,
        // so stopping must pause the sound and cancel the pattern.
        assertTrue(soundPlaying());
        assertTrue(vibrating());

        activity.binding.stopAttentionModeButton.performClick();
        assertFalse(soundPlaying());
        assertFalse(vibrating());
    }

    @Test
    public void opensTheBatteryOptimizationSettingsAndTheExemptionRequest() {
        activity.binding.batterySettingsButton.performClick();
        assertEquals("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", nextStartedActivity().getAction());

        activity.binding.batteryExemptionButton.performClick();
        Intent request = nextStartedActivity();
        assertEquals("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS", request.getAction());
        // The request names this app's package as a package: URI.
        assertEquals("package:com.minotra.connector", request.getDataString());
    }

    @Test
    public void opensThisAppsStorePageOrSaysThereIsNoStore() {
        activity.binding.playStoreButton.performClick();
        assertEquals("market://details?id=com.minotra.connector", nextStartedActivity().getDataString());

        // Makes Robolectric fail any activity start that no installed activity resolves, so the
        // store intent finds nothing and the listener shows its message instead.
        shadowOf(app()).checkActivities(true);
        activity.binding.playStoreButton.performClick();
        assertEquals("Play Store not found in this device", snackbarText(activity));
    }

    @Test
    public void actionSwitchesRefuseAnUnknownAction() {
        View view = activity.binding.root;
        // Index 2 matches neither action, and the test expects each shared listener class to end
        // in a NullPointerException.
        assertThrows(NullPointerException.class, () -> new AttentionModeListener(2, activity).onClick(view));
        assertThrows(NullPointerException.class, () -> new BatteryOptimizationListener(2, activity).onClick(view));
        assertThrows(NullPointerException.class, () -> new OrderIdClickListener(2, activity).onClick(view));
    }
}
