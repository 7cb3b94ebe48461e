package app.push.service;

import com.google.firebase.iid.FirebaseInstanceId;

import app.push.body.PushNotificationRequestBody;
import app.push.cookie.CookieFetcher;

/**
 * Registers the cookie with the current token every time it runs. It does not read or update
 * currentToken or registeredBody, so a repeat send is not skipped.
 */
public final class CookieContentCallback extends n.p.b.f implements n.p.a.b<CookieFetcher.CookieResult.CookieFound, n.k_2> {
    public final PushNotificationManager manager;
    public final String token;

    public CookieContentCallback(PushNotificationManager manager, String token) {
        super(1);
        this.manager = manager;
        this.token = token;
    }

    @Override
    public n.k_2 d(CookieFetcher.CookieResult.CookieFound cookie) {
        // A null cookie never returns normally: if n.p.b.e.e returns, throw null raises
        // NullPointerException.
        if(cookie != null) {
            PushNotificationManager manager = this.manager;
            String content = cookie.content;
            FirebaseInstanceId instanceId = FirebaseInstanceId.g();
            n.p.b.e.b(instanceId, "FirebaseInstanceId.getInstance()");
            // The instance id is read at registration time, not when this callback was created.
            String id = instanceId.e();
            n.p.b.e.b(id, "FirebaseInstanceId.getInstance().id");
            PushNotificationManager.registerPushNotification(manager, content, new PushNotificationRequestBody(id, this.token));
            return n.k_2.a;
        }

        n.p.b.e.e("companyCookieContentSuccessCallback");
        throw null;
    }
}
