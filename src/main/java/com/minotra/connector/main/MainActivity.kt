/*
 * Shows a web page in a WebView and, when an intent carries a pending order, swaps it for an
 * accept prompt with a beep and a one-hour timeout. onCreate builds an AcceptOrderHandler from the
 * app component, sets the window to wake and show over the lock screen, loads the site, and then
 * passes the launching intent to handleIntent. Later intents take the same path through
 * onNewIntent. The timeout handle lives on the controller, so a newer pending order cancels the
 * earlier one's timeout.
 */
package com.minotra.connector.main

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.appcompat.app.AppCompatActivity
import app.cookie.CookieFetcher
import app.di.ContextProvider
import app.sound.FeedbackManager
import app.push.service.PushNotificationManager
import app.support.SnackbarHelper
import app.ui.AcceptOrderHandler
import app.ui.AcceptOrderState
import app.ui.DebugLongClickListener
import app.ui.OrderNotAcceptedRunnable
import app.ui.PushWebViewClient
import app.ui.TouchCoordinateListener
import com.google.android.material.snackbar.Snackbar
import com.minotra.connector.R
import com.minotra.connector.common.MyApp
import databinding.MainActivityBinding
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Activity that hosts the web page in a WebView and shows incoming orders
 * that are waiting to be accepted.
 */
class MainActivity : AppCompatActivity() {
  lateinit var mainController: AcceptOrderHandler
  lateinit var pushNotificationManager: PushNotificationManager
  @JvmField val touchPoint = FloatArray(2)
  @JvmField var state: Int = 0
  lateinit var binding: MainActivityBinding
  // One thread for this screen's pending-order timeouts, released when the screen is destroyed.
  private val timeoutScheduler = Executors.newSingleThreadScheduledExecutor()

  @SuppressLint("ClickableViewAccessibility")
  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The cast throws ClassCastException unless the application class is MyApp.
    val appComponent = (application as MyApp).getAppComponent()
    //----------------------------
    // creating the main controller
    //----------------------------
    val context: Context = ContextProvider.provideContext(appComponent.appModule)
    val feedbackManager: FeedbackManager = appComponent.feedbackManagerProvider.get()
    val cookieFetcher = appComponent.createCookieFetcher()
    val onyoService = appComponent.createApiService()

    mainController =
      AcceptOrderHandler(context, feedbackManager, cookieFetcher, onyoService)

    pushNotificationManager = appComponent.createPushNotificationManager()

    binding = MainActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // FLAG_KEEP_SCREEN_ON keeps the display on only while this window is visible.
    window.addFlags(
      WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON or
        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // From API 27 the activity methods are used. Older versions need the window flags, including
    // FLAG_DISMISS_KEYGUARD.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      setShowWhenLocked(true)
      setTurnScreenOn(true)
    } else {
      window.addFlags(
        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
          WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
          WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    // requestDismissKeyguard exists from API 26. The null callback means the outcome is not
    // reported.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).requestDismissKeyguard(this, null)
    }

    binding.webView.webViewClient = PushWebViewClient(this)
    val webSettings: WebSettings = binding.webView.settings
    // WebView has JavaScript off by default, so the page's scripts run only because of this call.
    webSettings.setJavaScriptEnabled(true)
    binding.webView.loadUrl(CookieFetcher.SITE_URL)

    binding.webView.setOnTouchListener(TouchCoordinateListener(this))
    binding.webView.setOnLongClickListener(DebugLongClickListener(this))
    // This must come after mainController is assigned, because handleIntent writes to it.
    handleIntent(intent)
  }

  public override fun onDestroy() {
    super.onDestroy()
    mainController.onDestroy()
    // shutdownNow drops any scheduled timeout, so an order still pending here never reaches
    // OrderNotAcceptedRunnable.
    timeoutScheduler.shutdownNow()
  }

  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleIntent(intent)
  }

  /**
   * Each state shows exactly one of the progress bar, the order prompt or the WebView. The pending
   * state also rebinds the button, so a click accepts the order and status of the latest render.
   */
  fun renderState(state: AcceptOrderState) {
    when (state) {
      is AcceptOrderState.LoadingState -> {
        with(binding) {
          progressBar.visibility = View.VISIBLE
          newOrderTextView.visibility = View.GONE
          acceptNewOrderButton.visibility = View.GONE
          webView.visibility = View.GONE
        }
      }
      is AcceptOrderState.IdleState -> {
        with(binding) {
          progressBar.visibility = View.GONE
          newOrderTextView.visibility = View.GONE
          acceptNewOrderButton.visibility = View.GONE
          webView.visibility = View.VISIBLE
        }
      }
      is AcceptOrderState.PendingOrder -> {
        with(binding) {
          progressBar.visibility = View.GONE
          newOrderTextView.visibility = View.VISIBLE
          acceptNewOrderButton.visibility = View.VISIBLE
          webView.visibility = View.GONE
          newOrderTextView.text = getString(R.string.newOrder, state.orderId)
          acceptNewOrderButton.setOnClickListener {
            mainController.feedbackManager.stopBeep()
            mainController.acceptOrder(state.orderId, state.status)
          }
        }
      }
    }
  }

  fun showError(errorMessage: String) {
    SnackbarHelper.showSnackbar(
      binding.root,
      errorMessage,
      Snackbar.LENGTH_LONG,
      R.color.red)
  }

  fun handleIntent(intent: Intent) {
    // -1 marks a missing extra. A pending id wins over an accept id. For example, an intent from
    // createIntent(ctx, 42, 3) beeps, schedules a timeout and shows the prompt for order 42.
    val pendingOrderId = intent.getIntExtra("PENDING_ORDER_ID", -1)
    val acceptOrderId = intent.getIntExtra("ACCEPT_ORDER_ID", -1)
    val status = intent.getIntExtra("STATUS", -1)
    mainController.activity = this

    if (pendingOrderId != -1) {
      // give up on the order if it is still pending after an hour
      // The timeout fires on the scheduler's thread; the screen changes on the main thread. A new
      // pending order replaces the earlier one's timeout.
      mainController.timeoutTask?.cancel(false)
      // The task is scheduled 60 minutes ahead, and runOnUiThread moves its work back to the main
      // thread.
      mainController.timeoutTask = timeoutScheduler
        .schedule({ runOnUiThread(OrderNotAcceptedRunnable(mainController, pendingOrderId, status)) }, 60L, TimeUnit.MINUTES)
      mainController.feedbackManager.beep()
      // activity was set to this a few lines above, so the safe call always renders.
      mainController.activity?.renderState(AcceptOrderState.PendingOrder(pendingOrderId, status))
    } else if (acceptOrderId != -1) {
      // The order is accepted straight away, with no prompt, beep or timeout.
      mainController.acceptOrder(acceptOrderId, status)
    } else {
      renderState(AcceptOrderState.IdleState.INSTANCE)
    }
  }

  override fun onStop() {
    super.onStop()
    // Cookies held in memory are written to storage each time the screen leaves the foreground.
    CookieManager.getInstance().flush()
  }

  companion object {
    // a tenth of the screen size, in pixels
    @JvmField val screenWidthTenth = 0.1 * Resources.getSystem().getDisplayMetrics().widthPixels
    @JvmField val screenHeightTenth = 0.1 * Resources.getSystem().getDisplayMetrics().heightPixels

    /**
     * Only the pending id and the status are set, so handleIntent takes the pending branch
     * whenever the id is not -1.
     */
    fun createIntent(
      context: Context, pendingOrderId: Int,
      status: Int
    ): Intent {
      val intent = Intent(context, MainActivity::class.java)
      intent.putExtra("PENDING_ORDER_ID", pendingOrderId)
      intent.putExtra("STATUS", status)
      return intent
    }
  }
}
