package app.sound;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * The device vibrator, for a single pulse or a pattern.
 */
public final class VibratorManager {

    public final Vibrator vibrator;

    public VibratorManager(Context context) {
        this.vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public final void vibrate(long millis) {
        // VibrationEffect exists from API 26 (O). Older versions take the plain millisecond and
        // pattern overloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    /**
     * Pattern entries alternate pause and vibration lengths; repeat is the index to loop back to,
     * or -1 to play the pattern once.
     */
    public final void vibrate(long[] pattern, int repeat) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
        } else {
            vibrator.vibrate(pattern, repeat);
        }
    }

    /**
     * Ends a one-shot pulse and a repeating pattern alike.
     */
    public final void cancel() {
        vibrator.cancel();
    }
}
