/*
 * Debug click handler that reads an integer order id from the DebugActivity's input field. Action
 * 1 opens MainActivity for that order. Action 0 builds a Firebase RemoteMessage carrying the id
 * and status "2" and passes it to the activity's pushNotificationManager, as if a push had
 * arrived. Input that is not an integer shows a long red snackbar and stops there. A field with no
 * EditText throws IllegalArgumentException.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.collection.ArrayMap;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.minotra.connector.R;
import com.minotra.connector.debug.DebugActivity;
import com.minotra.connector.main.MainActivity;

import app.push.service.PushNotificationManager;
import app.support.SnackbarHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.Map;

public final class OrderIdClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final Object activity;

    public OrderIdClickListener(int i, Object obj) {
        this.action = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        // Shared message for the IllegalArgumentException raised when the input layout has no
        // EditText.
        String missingValueMessage = "Required value was null.";
        if (i != 0) {
            if (i == 1) {
                TextInputLayout textInputLayout = DebugActivity.getViewBinding((DebugActivity) this.activity).inputOrderIdTextInputLayout;
                EditText editText = textInputLayout.getEditText();
                if (editText != null) {
                    String orderIdText = editText.getText().toString();
                    // toIntOrNull gives null for text that is not a whole number or that does not
                    // fit an Int. For example, "42" gives 42, while "4x", "" and "99999999999"
                    // give null.
                    Integer orderId = StringsKt.toIntOrNull(orderIdText);
                    String errorPrefix = "Order Id must be Int ";
                    if (orderId != null) {
                        int intValue = orderId.intValue();
                        Intent intent = MainActivity.Companion.createIntent((DebugActivity) this.activity, intValue, 2);
                        ((DebugActivity) this.activity).startActivity(intent);
                        return;
                    }
                    ScrollView root = DebugActivity.getViewBinding((DebugActivity) this.activity).root;
                    // The snackbar shows the raw input after the prefix. For example, entering abc
                    // shows "Order Id must be Int abc".
                    SnackbarHelper.showSnackbar(root, errorPrefix + orderIdText, Snackbar.LENGTH_LONG, R.color.red);
                    return;
                }
                throw new IllegalArgumentException(missingValueMessage);
            }
            // Action values other than 0 and 1 reach throw null.
            throw null;
        }
        TextInputLayout textInputLayout2 = DebugActivity.getViewBinding((DebugActivity) this.activity).inputOrderIdTextInputLayout;
        EditText editText2 = textInputLayout2.getEditText();
        if (editText2 != null) {
            String orderIdText2 = editText2.getText().toString();
            Integer orderId2 = StringsKt.toIntOrNull(orderIdText2);
            if (orderId2 != null) {
                int intValue2 = orderId2.intValue();
                // The bundle holds the google.to routing key, while the data map holds the payload
                // fields, orderId and status.
                Bundle bundle = new Bundle();
                ArrayMap data = new ArrayMap<>();
                if (TextUtils.isEmpty("test")) {
                    throw new IllegalArgumentException("Invalid to: ".concat("test"));
                }
                bundle.putString("google.to", "test");
                data.put("orderId", String.valueOf(intValue2));
                data.put("status", "2");
                Bundle bundle2 = new Bundle();
                // The payload entries are copied into bundle2 first, and then putAll adds the
                // routing key. So bundle2 ends up holding orderId, status and google.to.
                Iterator iterator = data.entrySet().iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        bundle2.putString((String) entry.getKey(), (String) entry.getValue());
                    } else {
                        bundle2.putAll(bundle);
                        bundle.remove("from");
                        // The message is built from bundle2, so the later removal from bundle does
                        // not touch what is sent on.
                        RemoteMessage remoteMessage = new RemoteMessage(bundle2);
                        PushNotificationManager pushNotificationManager = ((DebugActivity) this.activity).pushNotificationManager;
                        if (pushNotificationManager != null) {
                            pushNotificationManager.handlePushNotification(remoteMessage);
                            return;
                        } else {
                            // A pushNotificationManager that is not yet set ends the click with
                            // Kotlin's uninitialized-property exception.
                            Intrinsics.throwUninitializedPropertyAccessException("pushNotificationManager");
                            throw null;
                        }
                    }
                }
            } else {
                ScrollView root2 = DebugActivity.getViewBinding((DebugActivity) this.activity).root;
                SnackbarHelper.showSnackbar(root2, "Order Id must be Int " + orderIdText2, Snackbar.LENGTH_LONG, R.color.red);
                return;
            }
        } else {
            throw new IllegalArgumentException(missingValueMessage);
        }
    }
}
