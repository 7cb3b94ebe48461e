/*
 * Runs the not-accepted path for one order: plays feedback, stops AcceptOrderService for that
 * order, shows an error naming the order id and returns the screen to idle. It reads the handler's
 * context and activity when it runs, not when it is built, and skips the screen updates if no
 * activity is attached then.
 */
package app.ui;

import android.content.Context;

import com.minotra.connector.R;
import com.minotra.connector.main.MainActivity;
import com.minotra.connector.push.AcceptOrderService;

public final class OrderNotAcceptedRunnable
  implements Runnable {
  public OrderNotAcceptedRunnable(AcceptOrderHandler handler, int orderId, int status) {
    this.handler = handler;
    this.orderId = orderId;
    this.status = status;
  }

  @Override 
  public final void run() {
    AcceptOrderHandler handler = this.handler;
    int orderId = this.orderId;
    int status = this.status;
    handler.feedbackManager.playFeedback();
    {
      Context context = handler.context;
      context.stopService(AcceptOrderService.createIntent(context, orderId, status));
    }
    MainActivity activity = handler.activity;
    if (activity != null) {
      String string = handler.context.getString(R.string.orderNotAccepted, Integer.valueOf(orderId));
      activity.showError(string);
    }
    MainActivity activity2 = handler.activity;
    if (activity2 != null) {
      activity2.renderState(AcceptOrderState.IdleState.INSTANCE);
    }
  }

  public final AcceptOrderHandler handler;

  public final int orderId;

  public final int status;
}
