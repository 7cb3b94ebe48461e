/*
 * Supplies the module's Context, both as a Provider for the factories and through a static method
 * that AppComponentImpl calls directly; a null context fails at once with a NullPointerException.
 */
package app.di;

import java.util.Objects;

import javax.inject.Provider;

public final class ContextProvider
  implements Provider {
  public final app.di.AppModule module;

  public ContextProvider(app.di.AppModule module) {
    this.module = module;
  }

  @Override 
  public Object get() {
    return provideContext(module);
  }

  public static android.content.Context provideContext(app.di.AppModule instance) {
    return Objects.requireNonNull(instance.context, "Cannot return null from a non-@Nullable @Provides method");
  }
}
