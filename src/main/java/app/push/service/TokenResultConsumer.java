package app.push.service;

import l.a.a.e.b;

/**
 * Forwards Success results to the callback. An Error is only logged, and the callback is not
 * called.
 */
public final class TokenResultConsumer<T> implements b {
    public final n.p.a.b callback;

    public TokenResultConsumer(n.p.a.b callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void a(Object value) {
        TokenResult result = (TokenResult)value;
        if(result instanceof TokenResult.Success) {
            this.callback.d(result);
        }
        else if(result instanceof TokenResult.Error) {
            Exception exception = ((TokenResult.Error)result).exception;
            r.a.a.d.b(exception);
        }
        else {
            // Reached only by a TokenResult subclass other than Success or Error.
            throw new n.d();
        }
    }
}
