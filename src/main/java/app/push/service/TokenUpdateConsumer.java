/*
 * Success handler for the registration request: it ignores the server's response value and logs,
 * at debug level, the body that was sent, whose toString includes both the identifier and the
 * token.
 */
package app.push.service;

import app.push.body.PushNotificationRequestBody;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class TokenUpdateConsumer<T> implements Consumer {
    public final PushNotificationRequestBody body;

    public TokenUpdateConsumer(PushNotificationRequestBody body) {
        super();
        this.body = body;
    }

    @Override
    public void accept(Object value) {
        StringBuilder message = new StringBuilder("Push notification updated in the server ");
        message.append(this.body);
        Timber.d(message.toString());
    }
}
