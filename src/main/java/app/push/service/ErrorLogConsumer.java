package app.push.service;

import l.a.a.e.b;

/**
 * One stateless instance is shared by every subscription. A non-Throwable value fails the cast.
 */
public final class ErrorLogConsumer<T> implements b {
    public static final ErrorLogConsumer INSTANCE;

    static {
        INSTANCE = new ErrorLogConsumer<>();
    }

    @Override
    public void a(Object value) {
        Throwable error = (Throwable)value;
        r.a.a.d.b(error);
    }
}
