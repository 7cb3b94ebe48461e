/*
 * Simulates an incoming order push. The click schedules a task five seconds ahead and immediately
 * shows a green notice. When the task runs, it reads the order id field and, if the id parses as
 * an Int, hands a hand-built RemoteMessage to the activity's push notification manager.
 */
package debug.ui;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import app.support.SnackbarHelper;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.messaging.RemoteMessage;
import com.minotra.connector.R;
import com.minotra.connector.debug.DebugActivity;

import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public final class SendOrderPushListener implements View.OnClickListener {

    public final DebugActivity activity;

    public SendOrderPushListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Simulates an incoming order push after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The field is read when the task runs, not at click time, so edits made during
                // the five-second wait are used.
                EditText editText = DebugActivity.getViewBinding(activity).inputOrderIdTextInputLayout.getEditText();
                if (editText == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                String orderId = editText.getText().toString();
                // toIntOrNull returns null for empty text, non-digits or values outside the Int
                // range. For example, "42" gives 42, while "abc", "" and "9999999999" all take the
                // red snackbar branch.
                Integer orderIdInt = StringsKt.toIntOrNull(orderId);
                if (orderIdInt != null) {
                    // The id is re-serialised from the parsed Int, so "007" is sent as "7". The
                    // status is always "2".
                    RemoteMessage message = new RemoteMessage.Builder("test")
                            .addData("orderId", String.valueOf(orderIdInt.intValue()))
                            .addData("status", "2")
                            .build();
                    // The message goes straight into the same handling path a real push would
                    // take, without any network delivery.
                    activity.pushNotificationManager.handlePushNotification(message);
                } else {
                    SnackbarHelper.showSnackbar(
                            DebugActivity.getViewBinding(activity).root,
                            "Order Id must be Int " + orderId,
                            Snackbar.LENGTH_LONG,
                            R.color.red
                    );
                }
            }
        }, TimeUnit.SECONDS.toMillis(5L));
        // Shown right after scheduling, so this notice appears before the delayed push fires.
        SnackbarHelper.showSnackbar(
                DebugActivity.getViewBinding(activity).root,
                "Will send order push after 5 seconds. Meanwhile, you can switch apps, turn off the screen,...",
                Snackbar.LENGTH_LONG,
                R.color.green
        );
    }
}
