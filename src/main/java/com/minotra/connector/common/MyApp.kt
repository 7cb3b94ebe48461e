package com.minotra.connector.common

import android.app.Application
import android.webkit.WebView
import app.cookie.CookieFetcher
import app.di.AppComponent
import app.di.AppModule
import app.di.DaggerAppComponent
import app.support.CrashReporter
import timber.log.Timber

/**
 * Application that builds the dependency graph once per process, so it lives as long as the
 * process does and outlasts any activity.
 */
class MyApp : Application() {
  private lateinit var appComponent: AppComponent
  private lateinit var webViewManager: CookieFetcher
  private lateinit var logManager: CrashReporter

  override fun onCreate() {
    super.onCreate()
    appComponent = DaggerAppComponent.builder()
      .appModule(AppModule(this))
      .build()
    logManager = CrashReporter()
    webViewManager = appComponent.createCookieFetcher()

    val tree = CrashReporter.ReportingTree()
    Timber.plant(tree)

    WebView.setWebContentsDebuggingEnabled(true)
  }

  /**
   * Callers cast the result to DaggerAppComponent, so this must keep returning the generated
   * component and not only the interface.
   */
  fun getAppComponent(): AppComponent {
    return appComponent
  }
}
