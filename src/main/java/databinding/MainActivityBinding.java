/*
 * Holds typed references to the main layout's root and its four child views. inflate builds the
 * tree and finds each child by id, and the public constructor also accepts views built elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.minotra.connector.R;

/**
 * View binding for the main layout; every view reference is non-null by construction.
 */
public final class MainActivityBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button acceptNewOrderButton;

  @NonNull
  public final TextView newOrderTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Stores the given views as they are and looks nothing up, so callers must keep the non-null
   * contract themselves.
   */
  public MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView textView, @NonNull ProgressBar progressBar,
      @NonNull WebView webView) {
    this.root = rootView;
    this.acceptNewOrderButton = button;
    this.newOrderTextView = textView;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  public static MainActivityBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so root belongs to no window until the caller shows it; a root that
    // is not a ConstraintLayout fails the cast.
    ConstraintLayout v = (ConstraintLayout) inflater.inflate(R.layout.main_activity, null);
    return new MainActivityBinding(v, v.findViewById(R.id.acceptNewOrderButton),
        v.findViewById(R.id.newOrderTextView), v.findViewById(R.id.progressBar), v.findViewById(R.id.webView));
  }
}
