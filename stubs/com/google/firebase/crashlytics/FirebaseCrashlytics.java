/*
 * Stand-in for the crash reporting service's FirebaseCrashlytics, which no registry serves: what
 * it is given goes to android.util.Log under the tag "FirebaseCrashlytics".
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final String TAG = "FirebaseCrashlytics";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    /**
     * Only logs here. Crashlytics itself keeps the exception for a crash report.
     */
    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded exception", throwable);
    }
}
