/*
 * Runs once a cookie has been found: it fetches the Firebase push token off the main thread and
 * hands a successful result, together with the captured cookie, to a TokenSuccessCallback.
 * TokenResultConsumer passes a Success on to that callback and logs an Error, while
 * ErrorLogConsumer logs any error the Single itself signals.
 */
package app.push.service;

import app.cookie.CookieFetcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CookieSuccessCallback extends Lambda<Unit> implements Function1<CookieFetcher.CookieResult.CookieFound, Unit> {
    public final PushNotificationManager manager;

    public CookieSuccessCallback(PushNotificationManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Unit invoke(CookieFetcher.CookieResult.CookieFound cookie) {
        // A null cookie never returns normally: if checkNotNullParameter returns, throw null raises
        // NullPointerException.
        if(cookie != null) {
            PushNotificationManager manager = this.manager;
            TokenSuccessCallback callback = new TokenSuccessCallback(this, cookie);
            Objects.requireNonNull(manager);
            // fromCallable defers TokenFetcher.call until subscription, so the blocking wait runs
            // on the io thread chosen below rather than on the caller's thread.
            Single single = Single.fromCallable(TokenFetcher.INSTANCE);
            Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  \u2026)\n            }\n        }");
            // observeOn delivers the result on the Android main thread, where TokenSuccessCallback
            // reads and writes the manager's registeredCookie and registeredBody fields.
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TokenResultConsumer<>(callback), ErrorLogConsumer.INSTANCE);
            return Unit.INSTANCE;
        }

        Intrinsics.checkNotNullParameter(null, "companyCookieContentSuccessCallback");
        throw null;
    }
}
