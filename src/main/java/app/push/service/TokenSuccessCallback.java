/*
 * Runs with a fetched push token and the cookie captured by CookieSuccessCallback. It builds the
 * request body from the Firebase instance id and the token, then registers it through
 * PushNotificationManager. It skips the request when the manager's registeredCookie and
 * registeredBody already match, and it records the new pair before sending.
 */
package app.push.service;

import com.google.firebase.iid.FirebaseInstanceId;

import app.push.body.PushNotificationRequestBody;
import app.cookie.CookieFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TokenSuccessCallback extends Lambda<Unit> implements Function1<TokenResult.Success, Unit> {
    public final CookieFetcher.CookieResult.CookieFound cookie;
    public final CookieSuccessCallback parent;

    public TokenSuccessCallback(CookieSuccessCallback parent, CookieFetcher.CookieResult.CookieFound cookie) {
        super(1);
        this.parent = parent;
        this.cookie = cookie;
    }

    @Override
    public Unit invoke(TokenResult.Success success) {
        if(success != null) {
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            Intrinsics.checkNotNullExpressionValue(instanceId, "FirebaseInstanceId.getInstance()");
            String id = instanceId.getId();
            Intrinsics.checkNotNullExpressionValue(id, "FirebaseInstanceId.getInstance().id");
            // The constructor throws NullPointerException for a null token; TokenFetcher builds a
            // Success only with a non-null token.
            PushNotificationRequestBody body = new PushNotificationRequestBody(id, success.token);
            // register again only when the cookie or the request body changed
            if(!Intrinsics.areEqual(this.cookie.content, this.parent.manager.registeredCookie) || !Intrinsics.areEqual(body, this.parent.manager.registeredBody)) {
                PushNotificationManager manager = this.parent.manager;
                String content = this.cookie.content;
                // The fields are written before the request, so a matching token that arrives
                // while that request is in flight is skipped. If the request fails,
                // TokenErrorConsumer nulls registeredBody so that a later call registers again.
                manager.registeredCookie = content;
                manager.registeredBody = body;
                PushNotificationManager.registerPushNotification(manager, content, body);
            }

            return Unit.INSTANCE;
        }

        // A null Success never returns normally: if checkNotNullParameter returns, throw null
        // raises NullPointerException.
        Intrinsics.checkNotNullParameter(null, "pushNotificationTokenSuccess");
        throw null;
    }
}
