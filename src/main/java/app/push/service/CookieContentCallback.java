package app.push.service;

import com.google.firebase.iid.FirebaseInstanceId;

import app.push.body.PushNotificationRequestBody;
import app.cookie.CookieFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Registers the cookie with the current token every time it runs. It does not read or update
 * registeredCookie or registeredBody, so a repeat send is not skipped.
 */
public final class CookieContentCallback extends Lambda<Unit> implements Function1<CookieFetcher.CookieResult.CookieFound, Unit> {
    public final PushNotificationManager manager;
    public final String token;

    public CookieContentCallback(PushNotificationManager manager, String token) {
        super(1);
        this.manager = manager;
        this.token = token;
    }

    @Override
    public Unit invoke(CookieFetcher.CookieResult.CookieFound cookie) {
        // A null cookie never returns normally: if checkNotNullParameter returns, throw null raises
        // NullPointerException.
        if(cookie != null) {
            PushNotificationManager manager = this.manager;
            String content = cookie.content;
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            Intrinsics.checkNotNullExpressionValue(instanceId, "FirebaseInstanceId.getInstance()");
            // The instance id is read at registration time, not when this callback was created.
            String id = instanceId.getId();
            Intrinsics.checkNotNullExpressionValue(id, "FirebaseInstanceId.getInstance().id");
            PushNotificationManager.registerPushNotification(manager, content, new PushNotificationRequestBody(id, this.token));
            return Unit.INSTANCE;
        }

        Intrinsics.checkNotNullParameter(null, "companyCookieContentSuccessCallback");
        throw null;
    }
}
