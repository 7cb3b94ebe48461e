package app.push.service;

import com.google.firebase.iid.FirebaseInstanceId;

import app.push.body.PushNotificationRequestBody;
import app.push.cookie.CookieFetcher;

/**
 * Second step of the token flow: it pairs the cookie captured by CookieSuccessCallback with the
 * freshly fetched token.
 */
public final class TokenSuccessCallback extends n.p.b.f implements n.p.a.b<TokenResult.Success, n.k_2> {
    public final CookieFetcher.CookieResult.CookieFound cookie;
    public final CookieSuccessCallback parent;

    public TokenSuccessCallback(CookieSuccessCallback parent, CookieFetcher.CookieResult.CookieFound cookie) {
        super(1);
        this.parent = parent;
        this.cookie = cookie;
    }

    @Override
    public n.k_2 d(TokenResult.Success success) {
        if(success != null) {
            FirebaseInstanceId instanceId = FirebaseInstanceId.g();
            n.p.b.e.b(instanceId, "FirebaseInstanceId.getInstance()");
            String id = instanceId.e();
            n.p.b.e.b(id, "FirebaseInstanceId.getInstance().id");
            PushNotificationRequestBody body = new PushNotificationRequestBody(id, success.token);
            // register again only when the cookie or the request body changed
            if(!n.p.b.e.a(this.cookie.content, this.parent.manager.currentToken) || !n.p.b.e.a(body, this.parent.manager.registeredBody)) {
                PushNotificationManager manager = this.parent.manager;
                String content = this.cookie.content;
                // The cache is updated before the request finishes, so a second call made
                // meanwhile with the same values sends nothing.
                manager.currentToken = content;
                manager.registeredBody = body;
                PushNotificationManager.registerPushNotification(manager, content, body);
            }

            return n.k_2.a;
        }

        n.p.b.e.e("pushNotificationTokenSuccess");
        throw null;
    }
}
