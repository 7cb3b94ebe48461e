package app.sound;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Sound and vibration for orders: the looping beep of a pending order, a short pulse when the
 * user acts, and attention mode (beep and repeated vibration) until stopped.
 */
public final class FeedbackManager {

    public static final long FEEDBACK_MILLIS = 100L;
    // Vibrates one second in every two, from the start of the pattern on.
    public static final long[] ATTENTION_PATTERN = {0L, 1000L, 1000L};

    public final Context context;
    public final VibratorManager vibratorManager;
    public final NotificationSound notificationSound;

    public FeedbackManager(Context context, VibratorManager vibratorManager, NotificationSound notificationSound) {
        this.context = context;
        this.vibratorManager = vibratorManager;
        this.notificationSound = notificationSound;
    }

    public final void beep() {
        // getValue builds the player on its first use.
        notificationSound.player.getValue().start();
    }

    /**
     * Rewinds, so the next beep starts from the beginning; a player never built is left unbuilt.
     */
    public final void stopBeep() {
        if (notificationSound.player.isInitialized()) {
            MediaPlayer player = notificationSound.player.getValue();
            if (player.isPlaying()) {
                player.pause();
                // Pause and seekTo(0) rather than stop keep the player prepared, so a later start
                // plays again without preparing.
                player.seekTo(0);
            }
        }
    }

    public final void playFeedback() {
        vibratorManager.vibrate(FEEDBACK_MILLIS);
    }

    public final void start() {
        beep();
        // Repeat index 0 loops the whole pattern until cancel. Only stop ends it.
        vibratorManager.vibrate(ATTENTION_PATTERN, 0);
    }

    public final void stop() {
        stopBeep();
        vibratorManager.cancel();
    }
}
