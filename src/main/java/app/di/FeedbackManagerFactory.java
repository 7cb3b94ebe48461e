/*
 * Builds a FeedbackManager at each get() from a context, a NotificationSound and a VibratorManager
 * taken from three providers. AppComponentImpl wraps it in DoubleCheck, so the build normally runs
 * once and its result is reused.
 */
package app.di;

import android.content.Context;

import app.sound.NotificationSound;
import app.sound.VibratorManager;

import java.util.Objects;

import javax.inject.Provider;

public final class FeedbackManagerFactory
  implements Provider {
  public FeedbackManagerFactory(app.di.AppModule module, Provider<Context> contextProvider, Provider<NotificationSound> soundManagerProvider, Provider<VibratorManager> vibratorManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.soundManagerProvider = soundManagerProvider;
    this.vibratorManagerProvider = vibratorManagerProvider;
  }

  @Override 
  public Object get() {
    app.di.AppModule module = this.module;
    // All three providers run before any null check, so a sound and a vibrator object are created
    // even when a later check throws.
    final Context context = contextProvider.get();
    final NotificationSound soundManager = soundManagerProvider.get();
    final VibratorManager vibratorManager = vibratorManagerProvider.get();
    // The module is only checked for null; nothing is read from it.
    Objects.requireNonNull(module);
    if (context == null) {
      throw new NullPointerException("context");
    }
    if (soundManager == null) {
      throw new NullPointerException("soundManager");
    }
    if (vibratorManager == null) {
      throw new NullPointerException("vibratorManager");
    }
    // The constructor takes the vibrator before the sound, the reverse of this factory's own
    // parameter order.
    return new app.sound.FeedbackManager(context, vibratorManager, soundManager);
  }

  public final app.di.AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<NotificationSound> soundManagerProvider;

  public final Provider<VibratorManager> vibratorManagerProvider;
}
