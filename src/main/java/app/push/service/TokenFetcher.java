/*
 * A Callable that blocks until Firebase returns the instance id result and wraps the outcome in a
 * TokenResult, so subscribers receive expected failures as values rather than errors. The single
 * shared INSTANCE holds no state and is run by CookieSuccessCallback through Single.fromCallable
 * on an io thread.
 */
package app.push.service;

import com.google.firebase.iid.FirebaseInstanceId;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import kotlin.jvm.internal.Intrinsics;

public final class TokenFetcher<V> implements Callable {
    public static final TokenFetcher INSTANCE;

    static {
        INSTANCE = new TokenFetcher<>();
    }

    @Override
    public Object call() {
        TokenResult result;
        FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
        Intrinsics.checkNotNullExpressionValue(instanceId, "FirebaseInstanceId.getInstance()");
        Task<InstanceIdResult> task = instanceId.getInstanceId();
        Intrinsics.checkNotNullExpressionValue(task, "FirebaseInstanceId.getInstance().instanceId");

        // ExecutionException and InterruptedException from Tasks.await become Error results, so call()
        // never throws them. Other exceptions still propagate.
        try {
            // Tasks.await throws IllegalStateException when called on the main thread, so this
            // Callable must run on a background thread such as the io scheduler.
            Tasks.await(task);
            InstanceIdResult instanceIdResult = task.getResult();
            String token = instanceIdResult != null ? instanceIdResult.getToken() : null;
            // A missing result or a null token becomes an Error rather than a Success carrying
            // null.
            result = token != null ? new TokenResult.Success(token) : new TokenResult.Error(new IllegalStateException("we received a null token"));
        }
        catch(ExecutionException executionException) {
            result = new TokenResult.Error(executionException);
        }
        catch(InterruptedException interruptedException) {
            result = new TokenResult.Error(interruptedException);
        }

        return result;
    }
}
