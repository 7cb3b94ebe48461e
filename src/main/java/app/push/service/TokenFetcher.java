package app.push.service;

import com.google.firebase.iid.FirebaseInstanceId;

import g.a.a.a.a.m_2;
import g.d.b.m.u;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Stateless, so the single INSTANCE serves every Single built from it.
 */
public final class TokenFetcher<V> implements Callable {
    public static final TokenFetcher INSTANCE;

    static {
        INSTANCE = new TokenFetcher<>();
    }

    @Override
    public Object call() {
        TokenResult result;
        FirebaseInstanceId instanceId = FirebaseInstanceId.g();
        n.p.b.e.b(instanceId, "FirebaseInstanceId.getInstance()");
        g.d.a.b.h.h_2<u> task = instanceId.h();
        n.p.b.e.b(task, "FirebaseInstanceId.getInstance().instanceId");

        // ExecutionException and InterruptedException from m_2.a become Error results, so call()
        // never throws them. Other exceptions still propagate.
        try {
            m_2.a(task);
            u instanceIdResult = task.i();
            String token = instanceIdResult != null ? instanceIdResult.a() : null;
            // A null result or a null token becomes an Error, so Success never carries a null
            // token.
            result = token != null ? ((TokenResult)new TokenResult.Success(token)) : ((TokenResult)new TokenResult.Error(new IllegalStateException("we received a null token")));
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
