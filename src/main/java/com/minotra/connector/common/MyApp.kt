package com.minotra.connector.common

import android.app.Application
import android.content.pm.ApplicationInfo
import android.webkit.WebView
import app.cookie.CookieFetcher
import app.cookie.CookieModule
import app.di.AppComponentImpl
import app.di.AppModule
import app.push.body.NetworkModule
import app.push.service.PushModule
import app.support.CrashReporter
import app.ui.UiModule
import timber.log.Timber

/**
 * Application that builds the dependency graph once per process, so it lives as long as the
 * process does and outlasts any activity.
 */
class MyApp : Application() {
  private lateinit var appComponent: AppComponentImpl
  private lateinit var cookieFetcher: CookieFetcher
  private lateinit var logManager: CrashReporter

  override fun onCreate() {
    super.onCreate()
    appComponent =
      AppComponentImpl(AppModule(this), UiModule(), NetworkModule(), PushModule(), CookieModule())
    logManager = CrashReporter()
    cookieFetcher = appComponent.createCookieFetcher()

    Timber.plant(CrashReporter.ReportingTree())

    // Remote inspection of the page and its cookies only in debuggable builds.
    WebView.setWebContentsDebuggingEnabled(
      (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
  }

  /**
   * Callers cast the result to AppComponentImpl, so this must keep returning the whole component
   * and not only the interface.
   */
  fun getAppComponent(): AppComponentImpl {
    return appComponent
  }
}
