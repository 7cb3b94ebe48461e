/*
 * On every resource request from the WebView, flushes WebView cookies to storage and asks the
 * activity's PushNotificationManager to act on the cookie through a CookieSuccessCallback, then
 * leaves loading to the default client. Android calls shouldInterceptRequest off the main thread,
 * once for each request.
 */
package app.ui;

import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.push.service.CookieSuccessCallback;
import app.push.service.PushNotificationManager;

import com.minotra.connector.main.MainActivity;

public final class PushWebViewClient
  extends WebViewClient {
  public PushWebViewClient(MainActivity activity) {
    this.activity = activity;
  }

  @Override 
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    CookieManager.getInstance().flush();

    PushNotificationManager pushNotificationManager = activity.pushNotificationManager;
    pushNotificationManager.withCookie(new CookieSuccessCallback(pushNotificationManager));
    return super.shouldInterceptRequest(view, request);
  }

  public final MainActivity activity;
}
