package launch;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.minotra.connector.TestSupport;
import com.minotra.connector.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here, through the manifest's launcher entry and prints
 * what the screen shows. Not a test: the README's start command runs it by name.
 * -Dapi.url=URL points the app's API_URL setting at an orders API; -Dcookie=TEXT is the cookie the
 * page would set; -Dorder=N opens the pending-order screen for order N (status 2), and
 * -Daccept=true then taps its accept button.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        TestSupport.prepareHost();
        if (System.getProperty("api.url") != null) {
            // commit writes synchronously, so the activity reads the new API_URL when it starts.
            TestSupport.settings().edit().putString("API_URL", System.getProperty("api.url")).commit();
        }
        if (System.getProperty("cookie") != null) {
            TestSupport.setPageCookie(System.getProperty("cookie"));
        }
        // Gives null when the manifest has no launcher entry, and the next lines then fail.
        Intent intent = TestSupport.app().getPackageManager().getLaunchIntentForPackage(TestSupport.app().getPackageName());
        if (System.getProperty("order") != null) {
            // A value of -Dorder that is not a number throws NumberFormatException here.
            intent.putExtra("PENDING_ORDER_ID", Integer.parseInt(System.getProperty("order"))).putExtra("STATUS", 2);
        }
        @SuppressWarnings("unchecked")
        Class<MainActivity> launcherActivity = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(launcherActivity, intent).setup().get();
        print("started " + intent.getComponent().getShortClassName(), activity);
        // Boolean.getBoolean is true only for "true" in any case. Without -Dorder the button is
        // hidden and nothing is tapped.
        if (Boolean.getBoolean("accept") && activity.binding.acceptNewOrderButton.getVisibility() == View.VISIBLE) {
            activity.binding.acceptNewOrderButton.performClick();
            print("tapped accept", activity);
            // The answer comes off the test thread, so this waits for the spinner to hide before
            // printing.
            TestSupport.await(() -> activity.binding.progressBar.getVisibility() != View.VISIBLE);
            print("answered", activity);
        }
    }

    /**
     * Prints only the visible parts, and the snackbar text when there is one.
     */
    private static void print(String step, MainActivity activity) {
        StringBuilder screen = new StringBuilder("== ").append(step).append('\n');
        if (activity.binding.webView.getVisibility() == View.VISIBLE) {
            screen.append("web page: ").append(shadowOf(activity.binding.webView).getLastLoadedUrl()).append('\n');
        }
        if (activity.binding.progressBar.getVisibility() == View.VISIBLE) {
            screen.append("loading...\n");
        }
        if (activity.binding.newOrderTextView.getVisibility() == View.VISIBLE) {
            screen.append(activity.binding.newOrderTextView.getText()).append('\n');
        }
        if (activity.binding.acceptNewOrderButton.getVisibility() == View.VISIBLE) {
            screen.append("[").append(activity.binding.acceptNewOrderButton.getText()).append("]\n");
        }
        String snackbar = TestSupport.snackbarText(activity);
        if (snackbar != null) {
            screen.append("message: ").append(snackbar).append('\n');
        }
        if (TestSupport.soundPlaying()) {
            screen.append("(beeping)\n");
        }
        System.out.print(screen);
    }
}
