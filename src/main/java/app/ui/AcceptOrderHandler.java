/*
 * Accepts an order by sending a status change to the API with a stored cookie, and keeps the
 * attached MainActivity in step: loading while the request runs, then a success snackbar or an
 * error message, then idle. The activity and timeoutTask fields are set from outside and may be
 * null. Each screen update is skipped when no activity is attached, so a result that arrives after
 * detaching is only logged. Every request goes into one CompositeDisposable, which onDestroy
 * clears.
 */
package app.ui;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.cookie.CookieFetcher;
import app.push.body.ApiService;
import app.push.body.ChangeStatusBody;
import app.sound.FeedbackManager;
import app.support.SnackbarHelper;

import com.google.android.material.snackbar.Snackbar;
import com.minotra.connector.R;
import com.minotra.connector.main.MainActivity;
import com.minotra.connector.push.AcceptOrderService;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.ScheduledFuture;

import timber.log.Timber;

public final class AcceptOrderHandler {
    public final Context context;
    public final FeedbackManager feedbackManager;
    public final CookieFetcher cookieFetcher;
    public final ApiService apiService;
    /**
     * After dispose, RxJava disposes any newly added Disposable at once, so this handler cannot
     * send requests after onDestroy.
     */
    public final CompositeDisposable disposables;
    /**
     * May be null; cancel(false) below stops a pending run but does not interrupt one already
     * running.
     */
    public ScheduledFuture<?> timeoutTask;
    /**
     * Read again inside each callback, so results go to whichever activity is attached when they
     * arrive.
     */
    public MainActivity activity;

    public AcceptOrderHandler(Context context,
                              FeedbackManager feedbackManager,
                              CookieFetcher cookieFetcher,
                              ApiService apiService) {
        this.context = context;
        this.feedbackManager = feedbackManager;
        this.cookieFetcher = cookieFetcher;
        this.apiService = apiService;
        this.disposables = new CompositeDisposable();
    }

    public final void acceptOrder(final int orderId, final int status) {
        // An accepted order must not be reported as not accepted when its timeout comes.
        if (timeoutTask != null) {
            timeoutTask.cancel(false);
        }
        MainActivity activity = this.activity;
        if (activity != null) {
            activity.renderState(AcceptOrderState.LoadingState.INSTANCE);
        }
        // Feedback and the service stop come before the cookie lookup, so they happen even when
        // acceptance fails later.
        feedbackManager.playFeedback();
        context.stopService(AcceptOrderService.createIntent(context, orderId, status));

        // The lookup runs on the calling thread. A missing cookie becomes an
        // IllegalStateException, a found cookie starts the request, and a cookie error passes on
        // its own exception.
        CookieFetcher.CookieResult result = cookieFetcher.fetchCookie();
        Exception exception;
        if (result instanceof CookieFetcher.CookieResult.CookieNotFound) {
            exception = new IllegalStateException("cookie not found");
        } else {
            if (result instanceof CookieFetcher.CookieResult.CookieFound) {
                CookieFetcher.CookieResult.CookieFound found = (CookieFetcher.CookieResult.CookieFound) result;
                ChangeStatusBody body = new ChangeStatusBody(status, 4);
                // The request runs on the IO scheduler and both callbacks run on the main thread,
                // where the activity's views may be touched.
                Disposable disposable = apiService.changeOrderStatus(found.content, orderId, body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object response) {
                                String string;
                                MainActivity activity2 = AcceptOrderHandler.this.activity;
                                if (activity2 != null) {
                                    string = context.getString(R.string.successAcceptingOrder);
                                    ConstraintLayout root = activity2.binding.root;
                                    SnackbarHelper.showSnackbar(root, string, Snackbar.LENGTH_LONG, R.color.green);
                                }
                                MainActivity activity3 = AcceptOrderHandler.this.activity;
                                if (activity3 != null) {
                                    // Success and failure both end in the idle state, which clears
                                    // the loading state set above.
                                    activity3.renderState(AcceptOrderState.IdleState.INSTANCE);
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object error) {
                                // Network errors take the same path as cookie failures.
                                handleAcceptError((Throwable) error);
                            }
                        });
                // The return skips the error handling at the end, which only covers the cookie
                // cases.
                disposables.add(disposable);
                return;
            }
            if (!(result instanceof CookieFetcher.CookieResult.CookieError)) {
                return;
            }
            exception = ((CookieFetcher.CookieResult.CookieError) result).exception;
        }
        handleAcceptError(exception);
    }


    /**
     * Logs the throwable with Timber, shows the localized error text and returns the screen to
     * idle. The activity is read and null-checked separately for each step.
     */
    public final void handleAcceptError(Throwable th) {
        String string;
        Timber.e(th);
        MainActivity activity = this.activity;
        if (activity != null) {
            string = context.getString(R.string.errorAcceptingOrder);
            activity.showError(string);
        }
        MainActivity activity2 = this.activity;
        if (activity2 != null) {
            activity2.renderState(AcceptOrderState.IdleState.INSTANCE);
        }
    }

    /**
     * Disposes the pending status requests, so no callback reaches a destroyed screen.
     */
    public final void onDestroy() {
        disposables.dispose();
    }
}
