/*
 * Result type for a token fetch with two subclasses. Success holds the token string, and Error
 * holds the exception that stopped the fetch. TokenResultConsumer branches on these two with
 * instanceof and throws for anything else. Each subclass has value equality on its single field,
 * where a null field equals only null and hashes to 0.
 */
package app.push.service;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class TokenResult {
    /**
     * Throwable does not override Object.equals, so unless a particular exception class does, two
     * Errors are equal only when they wrap the same exception object.
     */
    public static final class Error extends TokenResult {
        public final Exception exception;

        public Error(Exception exception) {
            super(null);
            this.exception = exception;
        }

        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if((other instanceof Error) && Intrinsics.areEqual(this.exception, ((Error)other).exception)) {
                    return true;
                }

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            Exception exception = this.exception;
            return exception != null ? exception.hashCode() : 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Error(exception=");
            builder.append(this.exception);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * Two Successes are equal when their token strings are equal; for example, two fetches
     * returning the same token give equal results.
     */
    public static final class Success extends TokenResult {
        public final String token;

        public Success(String token) {
            super(null);
            this.token = token;
        }

        @Override
        public boolean equals(Object other) {
            if(this != other) {
                if((other instanceof Success) && Intrinsics.areEqual(this.token, ((Success)other).token)) {
                    return true;
                }

                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            String token = this.token;
            return token != null ? token.hashCode() : 0;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Success(token=");
            builder.append(this.token);
            builder.append(")");
            return builder.toString();
        }
    }

    public TokenResult() {
        super();
    }

    /**
     * Used by the subclasses' super(null) calls; the marker value is ignored and the call simply
     * delegates to the no-argument constructor.
     */
    public TokenResult(DefaultConstructorMarker marker) {
        this();
    }
}
