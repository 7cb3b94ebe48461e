package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.cookie.CookieFetcher;
import app.cookie.CookieModule;
import app.push.body.ApiService;
import app.push.body.UnusedBody;
import app.push.service.PushNotificationManager;
import app.push.service.UnusedHandler;
import app.sound.FeedbackManager;
import app.sound.NotificationSound;
import app.sound.VibratorManager;
import app.support.PreferencesHolder;
import app.ui.UiModule;

import dagger.internal.DoubleCheck;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import o.b0;

import q.c0;
import q.i_2;
import q.t;
import q.x;

public final class AppComponentImpl
  implements AppComponent {
  public AppComponentImpl(AppModule appModule, UiModule uiModule, UnusedBody networkModule, UnusedHandler pushModule, CookieModule cookieModule) {

    this.appModule = appModule;
    this.cookieModule = cookieModule;
    this.networkModule = networkModule;
    this.uiModule = uiModule;
    this.pushModule = pushModule;


    // Sound and vibrator are unscoped, but wrapping FeedbackManager in DoubleCheck means they are
    // built once, on its first get(), and reused.
    this.contextProvider = new ContextProvider(appModule);
    this.soundManagerProvider = new SoundManagerFactory(appModule, contextProvider);
    this.vibratorManagerProvider = new VibratorManagerFactory(appModule, contextProvider);
    this.feedbackManagerProvider = DoubleCheck.provider(new FeedbackManagerFactory(appModule, contextProvider, soundManagerProvider, vibratorManagerProvider));

  }

  public final AppModule appModule;

  public final CookieModule cookieModule;

  public final UnusedBody networkModule;

  public final UiModule uiModule;

  public final UnusedHandler pushModule;

  public Provider<Context> contextProvider;

  public Provider<NotificationSound> soundManagerProvider;

  public Provider<VibratorManager> vibratorManagerProvider;

  public Provider<FeedbackManager> feedbackManagerProvider;

  /**
   * Every call builds a new HTTP client, converter stack and proxy; callers that need one shared
   * service must keep the result.
   */
  public final ApiService createApiService() {
    UnusedBody networkModule = this.networkModule;
    // Settings are read once here, so toggling ENABLE_CHUCKER only takes effect for services
    // created afterwards.
    PreferencesHolder preferencesHolder = createSettingsStore();
    UnusedBody networkModule2 = this.networkModule;
    Context context = ContextProvider.provideContext(appModule);
    Objects.requireNonNull(networkModule2);
    g.a.a.b.d chuckerInterceptor = new g.a.a.b.d(context, null, 0L, null, 14);
    Objects.requireNonNull(networkModule);
    // The HTTP inspector is only attached when it is switched on in the settings
    b0.a clientBuilder = new b0.a();
    if (preferencesHolder.preferences.getBoolean("ENABLE_CHUCKER", false)) {
      clientBuilder.c_3.add(chuckerInterceptor);
    }
    b0 client = new b0(clientBuilder);
    x platform = x.a;
    ArrayList converterFactories = new ArrayList<>();
    ArrayList callAdapterFactories = new ArrayList<>();
    o.x baseUrl = o.x.f("https://api.orders.example/");
    List<String> pathSegments = baseUrl.i;
    if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
      throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
    }
    callAdapterFactories.add(new q.h0.a.g_2(null, true));
    g.f.a.x.a moshiBuilder = new g.f.a.x.a();
    g.f.a.x moshi = new g.f.a.x(moshiBuilder);
    converterFactories.add(new q.i0.a.a(moshi, false, false, false));
    Executor callbackExecutor = platform.a();
    ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
    i_2 defaultCallAdapterFactory = new i_2(callbackExecutor);
    // Order matters: the first factory that accepts a return type wins, so the one added above is
    // consulted before the platform defaults.
    allCallAdapterFactories.addAll(platform.b ? Arrays.asList(new q.e.a[]{q.g_2.a, defaultCallAdapterFactory}) : Collections.singletonList(defaultCallAdapterFactory));
    ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + (platform.b ? 1 : 0));
    // The built-in converter goes first so it handles its own body types before the JSON converter
    // sees them.
    allConverterFactories.add(new q.c());
    allConverterFactories.addAll(converterFactories);
    allConverterFactories.addAll(platform.b ? Collections.singletonList(t.a) : Collections.emptyList());
    c0 retrofit = new c0(client, baseUrl, Collections.unmodifiableList(allConverterFactories), Collections.unmodifiableList(allCallAdapterFactories), callbackExecutor,
        false);
    Objects.requireNonNull(networkModule);
    // Creates the service proxy for the API interface
    if (!ApiService.class.isInterface()) {
      throw new IllegalArgumentException("API declarations must be interfaces.");
    }
    ArrayDeque<Class<?>> deque = new ArrayDeque<>(1);
    deque.add(ApiService.class);
    // Walks ApiService and every superinterface breadth-first so a generic parent is rejected too,
    // not only the top type.
    while (!deque.isEmpty()) {
      Class<?> type = deque.removeFirst();
      if (type.getTypeParameters().length != 0) {
        StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
        builder.append(type.getName());
        if (type != ApiService.class) {
          builder.append(" which is an interface of ");
          builder.append(ApiService.class.getName());
        }
        throw new IllegalArgumentException(builder.toString());
      }
      Collections.addAll(deque, type.getInterfaces());
    }
    // With the flag on, every non-static, non-default method is resolved now, so a bad declaration
    // fails at creation instead of on first call.
    if (retrofit.f) {
      x currentPlatform = x.a;
      for (Method method : ApiService.class.getDeclaredMethods()) {
        if (!(currentPlatform.b && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
          retrofit.b(method);
        }
      }
    }
    Object service = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class},
        new q.b0(retrofit, ApiService.class));
    return (ApiService) service;
  }

  /**
   * Each call builds a new ApiService and CookieFetcher rather than sharing ones from earlier
   * calls.
   */
  public final PushNotificationManager createPushNotificationManager() {
    UnusedHandler pushModule = this.pushModule;
    Context context = ContextProvider.provideContext(appModule);
    ApiService service = createApiService();
    CookieFetcher fetcher = createCookieFetcher();
    Objects.requireNonNull(pushModule);
    return new PushNotificationManager(context, service, fetcher);
  }

  public final PreferencesHolder createSettingsStore() {
    AppModule appModule = this.appModule;
    Context context = ContextProvider.provideContext(appModule);
    Objects.requireNonNull(appModule);
    // MODE_PRIVATE keeps this file readable only by this app's own user id.
    SharedPreferences sharedPreferences = context.getSharedPreferences("com.minotra.connector", Context.MODE_PRIVATE);
    Objects.requireNonNull(appModule);
    return new PreferencesHolder(sharedPreferences);
  }

  public final CookieFetcher createCookieFetcher() {
    CookieModule cookieModule = this.cookieModule;
    Context context = ContextProvider.provideContext(appModule);
    Objects.requireNonNull(cookieModule);
    return new CookieFetcher(context);
  }

}
