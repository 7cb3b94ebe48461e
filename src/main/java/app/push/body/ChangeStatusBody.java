/*
 * Holds two integer statuses, the current one and a target one, which Moshi's Json annotation maps
 * to the JSON keys current_status and status; equality and hashing use both fields.
 */
package app.push.body;

import com.squareup.moshi.Json;

public final class ChangeStatusBody {
    @Json(name = "current_status")
    public final int currentStatus;
    @Json(name = "status")
    public final int status;

    public ChangeStatusBody(int currentStatus, int status) {
        super();
        this.currentStatus = currentStatus;
        this.status = status;
    }

    @Override
    public boolean equals(Object other) {
        if(this != other) {
            if((other instanceof ChangeStatusBody) && this.currentStatus == ((ChangeStatusBody)other).currentStatus && this.status == ((ChangeStatusBody)other).status) {
                return true;
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two ints as currentStatus * 31 + status; for example (2, 3) hashes to 2 *
        // 31 + 3 = 65, and equal bodies always hash alike.
        return this.currentStatus * 31 + this.status;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ChangeStatusBody(fromStatus=");
        builder.append(this.currentStatus);
        builder.append(", toStatus=");
        return builder.append(this.status).append(")").toString();
    }
}
