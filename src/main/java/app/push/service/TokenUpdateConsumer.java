package app.push.service;

import app.push.body.PushNotificationRequestBody;

import l.a.a.e.b;

/**
 * The server response value is ignored. The log line carries the body's toString, token included.
 */
public final class TokenUpdateConsumer<T> implements b {
    public final PushNotificationRequestBody body;

    public TokenUpdateConsumer(PushNotificationRequestBody body) {
        super();
        this.body = body;
    }

    @Override
    public void a(Object value) {
        StringBuilder message = new StringBuilder("Push notification updated in the server ");
        message.append(this.body);
        Object[] args = new Object[0];
        r.a.a.d.a(message.toString(), args);
    }
}
