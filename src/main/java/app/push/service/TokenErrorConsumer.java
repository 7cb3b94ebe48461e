/*
 * Error handler for the registration request: it logs the Throwable and clears the manager's
 * registeredBody, so the next token result no longer matches and triggers a new registration.
 */
package app.push.service;

import io.reactivex.rxjava3.functions.Consumer;
import timber.log.Timber;

public final class TokenErrorConsumer<T> implements Consumer {
    public final PushNotificationManager manager;

    public TokenErrorConsumer(PushNotificationManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable)value;
        Timber.e(error);
        this.manager.registeredBody = null;
    }
}
