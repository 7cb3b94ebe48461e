package app.push.service;

import app.push.cookie.CookieFetcher;

import java.util.Objects;

public final class CookieSuccessCallback extends n.p.b.f implements n.p.a.b<CookieFetcher.CookieResult.CookieFound, n.k_2> {
    public final PushNotificationManager manager;

    public CookieSuccessCallback(PushNotificationManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public n.k_2 d(CookieFetcher.CookieResult.CookieFound cookie) {
        // A null cookie never returns normally: if n.p.b.e.e returns, throw null raises
        // NullPointerException.
        if(cookie != null) {
            PushNotificationManager manager = this.manager;
            TokenSuccessCallback callback = new TokenSuccessCallback(this, cookie);
            Objects.requireNonNull(manager);
            // The token is fetched through TokenFetcher inside a Single. Success reaches
            // TokenSuccessCallback; any error from the Single is only logged.
            l.a.a.b.h_2 single = new l.a.a.f.d.c.a<>(TokenFetcher.INSTANCE);
            n.p.b.e.b(single, "Single.fromCallable {\n  \u2026)\n            }\n        }");
            single.e(l.a.a.h.a.a_4).a(l.a.a.a.a.b.a()).b(new TokenResultConsumer<>(callback), ErrorLogConsumer.INSTANCE);
            return n.k_2.a;
        }

        n.p.b.e.e("companyCookieContentSuccessCallback");
        throw null;
    }
}
