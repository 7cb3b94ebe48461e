/*
 * Gives the manual test screen typed references to its views. inflate builds the layout's view
 * tree without a parent, and the private constructor looks up each child by id under the root.
 * DebugActivity calls inflate and shows root with setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.minotra.connector.R;

public final class DebugActivityBinding {
  /**
   * The layout's top view must be a ScrollView, or the cast in inflate throws ClassCastException.
   */
  @NonNull
  public final ScrollView root;
  @NonNull
  public final TextView tokenTextView;
  /**
   * Holds the order id field; the tests type into its EditText to choose the order for pushes.
   */
  @NonNull
  public final TextInputLayout inputOrderIdTextInputLayout;
  @NonNull
  public final SwitchCompat chuckerSwitch;
  @NonNull
  public final Button sendOrderPushLaterButton;
  @NonNull
  public final Button sendOrderPushButton;
  @NonNull
  public final Button openOrderButton;
  @NonNull
  public final Button startAttentionModeButton;
  @NonNull
  public final Button stopAttentionModeButton;
  @NonNull
  public final Button startServiceButton;
  @NonNull
  public final Button copyCookieButton;
  @NonNull
  public final Button sharedPrefsButton;
  @NonNull
  public final Button openChuckerButton;
  @NonNull
  public final Button batterySettingsButton;
  @NonNull
  public final Button batteryExemptionButton;
  @NonNull
  public final Button playStoreButton;
  @NonNull
  public final Button restartButton;

  /**
   * findViewById returns null for an id the layout lacks, so the NonNull marks hold only while
   * debug_activity contains every one of these ids.
   */
  private DebugActivityBinding(@NonNull ScrollView root) {
    this.root = root;
    this.tokenTextView = root.findViewById(R.id.tokenTextView);
    this.inputOrderIdTextInputLayout = root.findViewById(R.id.inputOrderIdTextInputLayout);
    this.chuckerSwitch = root.findViewById(R.id.chuckerSwitch);
    this.sendOrderPushLaterButton = root.findViewById(R.id.sendOrderPushLaterButton);
    this.sendOrderPushButton = root.findViewById(R.id.sendOrderPushButton);
    this.openOrderButton = root.findViewById(R.id.openOrderButton);
    this.startAttentionModeButton = root.findViewById(R.id.startAttentionModeButton);
    this.stopAttentionModeButton = root.findViewById(R.id.stopAttentionModeButton);
    this.startServiceButton = root.findViewById(R.id.startServiceButton);
    this.copyCookieButton = root.findViewById(R.id.copyCookieButton);
    this.sharedPrefsButton = root.findViewById(R.id.sharedPrefsButton);
    this.openChuckerButton = root.findViewById(R.id.openChuckerButton);
    this.batterySettingsButton = root.findViewById(R.id.batterySettingsButton);
    this.batteryExemptionButton = root.findViewById(R.id.batteryExemptionButton);
    this.playStoreButton = root.findViewById(R.id.playStoreButton);
    this.restartButton = root.findViewById(R.id.restartButton);
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so nothing is added to a window here; the caller
    // must show root itself, as DebugActivity does with setContentView.
    return new DebugActivityBinding((ScrollView) inflater.inflate(R.layout.debug_activity, null, false));
  }
}
