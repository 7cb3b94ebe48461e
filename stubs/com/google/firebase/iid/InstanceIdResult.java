/*
 * Stand-in for the push service's InstanceIdResult, which no registry serves: the token that
 * FirebaseInstanceId made.
 */
package com.google.firebase.iid;

public final class InstanceIdResult {
    private final String token;

    public InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
