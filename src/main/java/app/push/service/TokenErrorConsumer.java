package app.push.service;

import l.a.a.e.b;

public final class TokenErrorConsumer<T> implements b {
    public final PushNotificationManager manager;

    public TokenErrorConsumer(PushNotificationManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void a(Object value) {
        // Clearing registeredBody makes the next TokenSuccessCallback send the same body again.
        Throwable error = (Throwable)value;
        r.a.a.d.b(error);
        this.manager.registeredBody = null;
    }
}
