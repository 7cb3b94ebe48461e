/*
 * Creates a new VibratorManager on every get() from the context provider and throws a
 * NullPointerException with the message "context" if that provider yields null. The module is only
 * null-checked. AppComponentImpl uses this factory without caching.
 */
package app.di;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class VibratorManagerFactory
  implements Provider {
  public VibratorManagerFactory(app.di.AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override 
  public Object get() {
    app.di.AppModule module = this.module;
    final Context context = contextProvider.get();
    Objects.requireNonNull(module);
    if (context == null) {
      throw new NullPointerException("context");
    }
    return new app.sound.VibratorManager(context);
  }

  public final app.di.AppModule module;

  public final Provider<Context> contextProvider;
}
