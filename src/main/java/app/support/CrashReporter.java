/*
 * Forwards Timber log calls to Firebase Crashlytics. Every message, whatever its priority or tag,
 * becomes a log line, and a non-null throwable is also recorded as a non-fatal exception.
 */
package app.support;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

public final class CrashReporter {

    public static final class ReportingTree extends Timber.Tree {
        @Override
        public void log(int priority, String tag, String message, Throwable throwable) {
            FirebaseCrashlytics.getInstance().log(message);
            if (throwable != null) {
                FirebaseCrashlytics.getInstance().recordException(throwable);
            }
        }
    }

}
