/*
 * Creates, on first use, a MediaPlayer that loops the bundled notification raw resource on the
 * alarm stream. The constructor only stores the context and wraps the factory in a Kotlin Lazy, so
 * no audio is opened until player.getValue() is first called. After that, every access returns the
 * same prepared player.
 */
package app.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.minotra.connector.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotificationSound {

    public final Context context;

    // Looping notification player, created on first access
    public final Lazy<MediaPlayer> player;

    public NotificationSound(Context context) {
        this.context = context;

        // The Lazy initializer, taking no arguments (arity 0). As a local class it reads the
        // enclosing instance's context when invoked, not when it is constructed.
        final class PlayerFactory extends Lambda<MediaPlayer> implements Function0<MediaPlayer> {

            PlayerFactory() {
                super(0);
            }

            @Override
            public MediaPlayer invoke() {
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    AssetFileDescriptor notification = NotificationSound.this.context.getResources()
                            .openRawResourceFd(R.raw.notification);
                    mediaPlayer.setDataSource(
                            notification.getFileDescriptor(),
                            notification.getStartOffset(),
                            notification.getLength()
                    );
                    // The descriptor is closed as soon as setDataSource has returned, since the
                    // player no longer reads from it.
                    notification.close();
                    mediaPlayer.setAudioAttributes(
                            new AudioAttributes.Builder()
                                    .setUsage(AudioAttributes.USAGE_ALARM)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                    .build()
                    );
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.setLooping(true);
                    // prepare() is synchronous, so the first getValue() blocks whichever thread
                    // makes it until decoding setup finishes.
                    mediaPlayer.prepare();
                    return mediaPlayer;
                } catch (Throwable thrown) {
                    // Checked failures such as the IOException from setDataSource or prepare
                    // propagate unchanged out of getValue() without being wrapped.
                    throw sneakyThrow(thrown);
                }
            }

            // Rethrows checked exceptions without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }

        player = LazyKt.lazy(new PlayerFactory());
    }

}
