/*
 * Wires the app's objects by hand from a Context held in AppModule. The constructor builds a
 * provider chain: the context provider feeds the sound and vibrator factories, which feed a
 * feedback factory cached through DoubleCheck. The create methods build fresh objects on each call
 * and read the context straight from AppModule. createPushNotificationManager chains
 * createApiService, which reads its settings through createSettingsStore, with
 * createCookieFetcher.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.cookie.CookieFetcher;
import app.cookie.CookieModule;
import app.push.body.ApiService;
import app.push.body.NetworkModule;
import app.push.service.PushNotificationManager;
import app.push.service.PushModule;
import app.sound.FeedbackManager;
import app.sound.NotificationSound;
import app.sound.VibratorManager;
import app.support.PreferencesHolder;
import app.ui.UiModule;

import dagger.internal.DoubleCheck;

import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.squareup.moshi.Moshi;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

public final class AppComponentImpl
  implements AppComponent {
  public AppComponentImpl(AppModule appModule, UiModule uiModule, NetworkModule networkModule, PushModule pushModule, CookieModule cookieModule) {

    this.appModule = appModule;
    this.cookieModule = cookieModule;
    this.networkModule = networkModule;
    this.uiModule = uiModule;
    this.pushModule = pushModule;


    this.contextProvider = new ContextProvider(appModule);
    this.soundManagerProvider = new SoundManagerFactory(appModule, contextProvider);
    this.vibratorManagerProvider = new VibratorManagerFactory(appModule, contextProvider);
    // DoubleCheck keeps the first FeedbackManager built and returns it after that, so the manager
    // and the sound and vibrator objects made for it are shared; the two inner providers
    // themselves are not cached.
    this.feedbackManagerProvider = DoubleCheck.provider(new FeedbackManagerFactory(appModule, contextProvider, soundManagerProvider, vibratorManagerProvider));

  }

  /**
   * Apart from the context in appModule, the modules are only null-checked before an object is
   * built.
   */
  public final AppModule appModule;

  public final CookieModule cookieModule;

  public final NetworkModule networkModule;

  public final UiModule uiModule;

  public final PushModule pushModule;

  public Provider<Context> contextProvider;

  public Provider<NotificationSound> soundManagerProvider;

  public Provider<VibratorManager> vibratorManagerProvider;

  public Provider<FeedbackManager> feedbackManagerProvider;

  /**
   * Every call builds a new HTTP client, converter stack and proxy; callers that need one shared
   * service must keep the result. The base URL is the API_URL setting, the orders API by default.
   */
  public final ApiService createApiService() {
    PreferencesHolder preferencesHolder = createSettingsStore();
    Context context = ContextProvider.provideContext(appModule);
    Objects.requireNonNull(networkModule);
    // Built on every call, even when the setting below leaves it out of the client.
    ChuckerInterceptor chuckerInterceptor = new ChuckerInterceptor(context);
    // The HTTP inspector is only attached when it is switched on in the settings
    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    if (preferencesHolder.preferences.getBoolean("ENABLE_CHUCKER", false)) {
      clientBuilder.interceptors().add(chuckerInterceptor);
    }
    // Retrofit rejects a base URL whose path does not end in a slash, so an API_URL setting must
    // keep the trailing slash. The RxJava 3 adapter lets service methods return Rx types, and
    // Moshi converts the JSON bodies.
    return new Retrofit.Builder()
        .baseUrl(preferencesHolder.preferences.getString("API_URL", "https://api.orders.example/"))
        .client(clientBuilder.build())
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(new Moshi.Builder().build()))
        .build()
        .create(ApiService.class);
  }

  public final PushNotificationManager createPushNotificationManager() {
    Context context = ContextProvider.provideContext(appModule);
    // Each manager gets its own ApiService and CookieFetcher; the null check below is the only use
    // of pushModule.
    ApiService service = createApiService();
    CookieFetcher fetcher = createCookieFetcher();
    Objects.requireNonNull(pushModule);
    return new PushNotificationManager(context, service, fetcher);
  }

  public final PreferencesHolder createSettingsStore() {
    Context context = ContextProvider.provideContext(appModule);
    // Android returns the same SharedPreferences object for a given name within a process, so
    // separate holders share one private settings file.
    SharedPreferences sharedPreferences = context.getSharedPreferences("com.minotra.connector", Context.MODE_PRIVATE);
    return new PreferencesHolder(sharedPreferences);
  }

  public final CookieFetcher createCookieFetcher() {
    Context context = ContextProvider.provideContext(appModule);
    // cookieModule is only checked for null; the fetcher needs only the context.
    Objects.requireNonNull(cookieModule);
    return new CookieFetcher(context);
  }

}
