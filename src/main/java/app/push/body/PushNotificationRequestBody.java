/*
 * Carries a device identifier and a push token as an immutable value that Moshi's Json annotation
 * names device_identifier and device_token. The constructor rejects a null token but accepts a
 * null identifier, so equals and hashCode treat both fields as nullable. TokenSuccessCallback
 * compares a freshly built body with the last registered one through equals to decide whether to
 * register again.
 */
package app.push.body;

import com.squareup.moshi.Json;
import kotlin.jvm.internal.Intrinsics;

public final class PushNotificationRequestBody {
    @Json(name = "device_identifier")
    public final String deviceIdentifier;
    @Json(name = "device_token")
    public final String deviceToken;

    public PushNotificationRequestBody(String deviceIdentifier, String pushNotficationToken) {
        super();
        // A null token never gets past here: if checkNotNullParameter returns, throw null raises
        // NullPointerException. deviceIdentifier is not checked and may be null.
        if(pushNotficationToken == null) {
            Intrinsics.checkNotNullParameter(null, "pushNotficationToken");
            throw null;
        }

        this.deviceIdentifier = deviceIdentifier;
        this.deviceToken = pushNotficationToken;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            // Intrinsics.areEqual treats two nulls as equal, so two bodies with null identifiers
            // and the same token match.
            if((other instanceof PushNotificationRequestBody) && Intrinsics.areEqual(this.deviceIdentifier, ((PushNotificationRequestBody)other).deviceIdentifier) && Intrinsics.areEqual(this.deviceToken, ((PushNotificationRequestBody)other).deviceToken)) {
                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int tokenHash = 0;
        String deviceIdentifier = this.deviceIdentifier;
        int identifierHash = deviceIdentifier != null ? deviceIdentifier.hashCode() : 0;
        String deviceToken = this.deviceToken;
        if(deviceToken != null) {
            tokenHash = deviceToken.hashCode();
        }

        // A null field contributes 0; for example an identifier hash of 5 and a token hash of 7
        // give 5 * 31 + 7 = 162.
        return identifierHash * 31 + tokenHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("PushNotificationRequestBody(deviceIdentifier=");
        builder.append(this.deviceIdentifier);
        builder.append(", pushNotficationToken=");
        return builder.append(this.deviceToken).append(")").toString();
    }
}
