/*
 * Builds a screen for testing the app by hand. onCreate takes the push manager, feedback manager
 * and settings store from the application's component, inflates the binding and gives each view a
 * listener object that receives this activity. Several listener classes serve two buttons each and
 * are told apart by an index, 0 or 1. The page cookie is read once, and the copy button is enabled
 * only if it was found. The push token loads on an IO thread and comes back on the main thread to
 * TokenObserver or ErrorObserver.
 */
package com.minotra.connector.debug

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.cookie.CookieFetcher
import app.push.service.PushNotificationManager
import app.push.service.TokenFetcher
import app.sound.FeedbackManager
import app.support.PreferencesHolder
import com.chuckerteam.chucker.api.Chucker
import com.minotra.connector.common.MyApp
import com.minotra.connector.main.MainActivity
import databinding.DebugActivityBinding
import debug.ui.ActionClickListener
import debug.ui.ChuckerToggleListener
import debug.ui.CopyCookieListener
import debug.ui.ErrorObserver
import debug.ui.OpenPlayStoreListener
import debug.ui.RestartClickListener
import debug.ui.SendOrderPushListener
import debug.ui.SharedPrefsListener
import debug.ui.StartServiceListener
import debug.ui.TokenObserver
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import unnamed.AttentionModeListener
import unnamed.BatteryOptimizationListener
import unnamed.OrderIdClickListener

/**
 * Screen for testing the app by hand: push token and cookie, simulated order pushes, attention
 * mode, the HTTP inspector, the preferences viewer and the system settings the app depends on.
 */
class DebugActivity : AppCompatActivity() {
  /**
   * Set in onCreate before any listener is attached, so clicks find them set; reading one earlier
   * throws UninitializedPropertyAccessException.
   */
  lateinit var pushNotificationManager: PushNotificationManager
  lateinit var attentionModeManager: FeedbackManager
  lateinit var userSharedPreferences: PreferencesHolder
  lateinit var binding: DebugActivityBinding
  // opens the HTTP inspector's own screen
  @JvmField val openChucker = Action { startActivity(Chucker.getLaunchIntent(this)) }
  /**
   * Holds the token subscription so onDestroy can cancel it and a late result does not reach a
   * destroyed screen's views.
   */
  private val disposables = CompositeDisposable()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Needs the application to be MyApp, otherwise the cast throws ClassCastException.
    val appComponent = (application as MyApp).getAppComponent()
    pushNotificationManager = appComponent.createPushNotificationManager()
    attentionModeManager = appComponent.feedbackManagerProvider.get()
    userSharedPreferences = appComponent.createSettingsStore()

    binding = DebugActivityBinding.inflate(layoutInflater)
    setContentView(binding.root)
    with(binding) {
      sendOrderPushLaterButton.setOnClickListener(SendOrderPushListener(this@DebugActivity))
      // Index 0 sends an order push for the typed id at once, and 1 opens that order on the main
      // screen, as the tests show.
      sendOrderPushButton.setOnClickListener(OrderIdClickListener(0, this@DebugActivity))
      openOrderButton.setOnClickListener(OrderIdClickListener(1, this@DebugActivity))
      startAttentionModeButton.setOnClickListener(AttentionModeListener(0, this@DebugActivity))
      stopAttentionModeButton.setOnClickListener(AttentionModeListener(1, this@DebugActivity))
      startServiceButton.setOnClickListener(StartServiceListener(this@DebugActivity))
      sharedPrefsButton.setOnClickListener(SharedPrefsListener(this@DebugActivity))
      // shown before the listener is set, so opening the screen asks for no restart
      chuckerSwitch.isChecked = userSharedPreferences.preferences.getBoolean("ENABLE_CHUCKER", false)
      chuckerSwitch.setOnCheckedChangeListener(ChuckerToggleListener(this@DebugActivity))
      openChuckerButton.setOnClickListener(ActionClickListener(this@DebugActivity))
      batterySettingsButton.setOnClickListener(BatteryOptimizationListener(0, this@DebugActivity))
      batteryExemptionButton.setOnClickListener(BatteryOptimizationListener(1, this@DebugActivity))
      playStoreButton.setOnClickListener(OpenPlayStoreListener(this@DebugActivity, packageName))
      restartButton.setOnClickListener(RestartClickListener(this@DebugActivity))
      // The cookie is read only here, so a cookie set after the screen opens is not offered until
      // the activity is created again; CookieNotFound and CookieError both disable the button.
      when (val cookie = appComponent.createCookieFetcher().fetchCookie()) {
        is CookieFetcher.CookieResult.CookieFound ->
          copyCookieButton.setOnClickListener(CopyCookieListener(this@DebugActivity, cookie.content))
        else -> copyCookieButton.isEnabled = false
      }
    }
    // The fetch runs on an IO thread, and its token or error comes back on the main thread, where
    // the observers may touch views.
    disposables.add(
      Single.fromCallable(TokenFetcher.INSTANCE)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(TokenObserver(this), ErrorObserver(this)))
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  /**
   * Lets openChucker be written as a lambda while Java callers invoke it through run().
   */
  fun interface Action {
    fun run()
  }

  companion object {
    /**
     * JvmStatic makes this a static method for Java callers; it is valid only after onCreate has
     * set binding.
     */
    @JvmStatic
    fun getViewBinding(activity: DebugActivity): DebugActivityBinding = activity.binding

    /**
     * Starts the main screen in a new, cleared task, so it builds a new API client that reads the
     * current settings.
     */
    @JvmStatic
    fun restartApp(activity: DebugActivity) {
      // CLEAR_TASK together with NEW_TASK drops every activity in the task, this one included,
      // before the main screen starts.
      activity.startActivity(
        Intent(activity, MainActivity::class.java)
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
      activity.finish()
    }
  }
}
