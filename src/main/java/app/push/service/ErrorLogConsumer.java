/*
 * A shared, stateless RxJava error handler that casts each value it receives to Throwable and logs
 * it through Timber at error level.
 */
package app.push.service;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class ErrorLogConsumer<T> implements Consumer {
    public static final ErrorLogConsumer INSTANCE;

    static {
        INSTANCE = new ErrorLogConsumer<>();
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        Timber.e(error);
    }
}
