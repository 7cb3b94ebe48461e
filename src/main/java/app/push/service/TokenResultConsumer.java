/*
 * RxJava success handler for a TokenResult: it invokes the wrapped callback with a Success and
 * only logs the exception of an Error, so the callback never sees a failure.
 */
package app.push.service;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class TokenResultConsumer<T> implements Consumer {
    public final Function1 callback;

    public TokenResultConsumer(Function1 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void accept(Object value) {
        TokenResult result = (TokenResult)value;
        if(result instanceof TokenResult.Success) {
            // The callback is a raw Function1; in the shown code it is a TokenSuccessCallback,
            // which expects a Success.
            this.callback.invoke(result);
        }
        else if(result instanceof TokenResult.Error) {
            Exception exception = ((TokenResult.Error)result).exception;
            Timber.e(exception);
        }
        else {
            // Reached by a null value or by any TokenResult subclass other than the two above.
            throw new NoWhenBranchMatchedException();
        }
    }
}
