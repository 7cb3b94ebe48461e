/*
 * Closed set of screen states for accepting an order: the private constructor lets only the nested
 * classes extend it. LoadingState and IdleState carry no data and are used through their INSTANCE
 * objects. They inherit Object's identity equals, so a second instance made with their public
 * constructors would not equal INSTANCE. PendingOrder carries an order id and a status and
 * compares by value.
 */
package app.ui;

public abstract class AcceptOrderState {
    private AcceptOrderState() {
    }


    public static final class LoadingState extends AcceptOrderState {
        public static final LoadingState INSTANCE;

        public LoadingState() {
            super();
        }

        static {
            LoadingState loadingState = new LoadingState();
            INSTANCE = loadingState;
        }
    }

    public static final class IdleState extends AcceptOrderState {
        public static final IdleState INSTANCE;

        public IdleState() {
            super();
        }

        static {
            IdleState idleState = new IdleState();
            INSTANCE = idleState;
        }
    }

    public static final class PendingOrder extends AcceptOrderState {
        public final int orderId;
        public final int status;

        public PendingOrder(int orderId, int status) {
            super();
            this.orderId = orderId;
            this.status = status;
        }

        @Override
        public boolean equals(Object obj) {
            // The same reference is equal without comparing fields.
            if (this != obj) {
                if (!(obj instanceof PendingOrder)) {
                    return false;
                }
                PendingOrder pendingOrder = (PendingOrder) obj;
                if (this.orderId != pendingOrder.orderId || this.status != pendingOrder.status) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: orderId 7 and status 2 give 7 * 31 + 2 = 219. Equal ids and statuses always
            // give equal hashes, which matches equals.
            return (this.orderId * 31) + this.status;
        }

        @Override
        public String toString() {
            // The logged name is PendingOrderToAccept, not the class name.
            StringBuilder builder = new StringBuilder("PendingOrderToAccept(orderId=");
            builder.append(this.orderId);
            builder.append(", status=");
            builder.append(this.status);
            builder.append(")");
            return builder.toString();
        }
    }
}
