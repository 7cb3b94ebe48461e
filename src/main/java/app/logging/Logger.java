/*
 * A minimal logging facade. Each LogTree subclass supplies log, and the shared logMessage first
 * builds the final text: it formats the arguments, appends any stack trace and takes a one-shot
 * per-thread tag. The static forwarder tree has no output of its own. It passes each debug and
 * error call to every tree in forestArray, reading that volatile array once per call so that it
 * can loop without locking.
 */
package app.logging;

import android.util.Log;

import app.util.strings.StringUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class Logger {
    public static abstract class LogTree {
        public final ThreadLocal<String> explicitTag = new ThreadLocal<String>();

        public final void logMessage(int logLevel, Throwable throwable, String messageTemplate, Object... messageArgs) {
            // The tag is read and then removed, so a tag set on this thread applies to this one
            // call only and does not carry over to later messages.
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }

            // An empty template is treated like a missing one, so with a throwable only the stack
            // trace is logged, and with neither nothing is logged.
            if (messageTemplate != null && messageTemplate.length() == 0) {
                messageTemplate = null;
            }

            String message;
            if (messageTemplate == null) {
                if (throwable == null) {
                    return;
                }

                message = stackTraceOf(throwable);
            } else {
                // Formatting happens only when arguments are given. For example, "id=%d" with 5
                // becomes "id=5", while a template with no arguments is kept as literal text even
                // if it contains %.
                if (messageArgs != null) {
                    if (messageArgs.length > 0) {
                        messageTemplate = String.format(messageTemplate, messageArgs);
                    }
                }

                if (throwable != null) {
                    // The result is the formatted text, then a newline, then the full stack trace
                    // text.
                    message = StringUtils.newBuilderFrom(messageTemplate, "\n").append(stackTraceOf(throwable)).toString();
                } else {
                    message = messageTemplate;
                }
            }

            log(logLevel, tag, message, throwable);
        }

        public void debug(String messageTemplate, Object... messageArgs) {
            logMessage(Log.DEBUG, null, messageTemplate, messageArgs);
        }

        public void error(Throwable throwable) {
            // Passing a null template makes the stack trace the whole message, and error(null)
            // logs nothing because both inputs are absent.
            logMessage(Log.ERROR, throwable, null);
        }

        public abstract void log(int logLevel, String tag, String message, Throwable t);

        /**
         * Renders the same text printStackTrace would write, including causes, into a string.
         */
        public final String stackTraceOf(Throwable throwable) {
            StringWriter stringWriter = new StringWriter(256);
            PrintWriter printWriter = new PrintWriter(stringWriter, false);
            throwable.printStackTrace(printWriter);
            printWriter.flush();
            return stringWriter.toString();
        }
    }

    public static final LogTree[] EMPTY_TREES = new LogTree[0];
    public static final List<LogTree> FOREST = new ArrayList<LogTree>();
    /**
     * Callers read this reference once per call and then iterate that array, so replacing the
     * array during a loop does not affect the loop already running.
     */
    public static volatile LogTree[] forestArray = EMPTY_TREES;

    public static final LogTree forwarder = new LogTree() {
        @Override
        public void debug(String messageTemplate, Object... messageArgs) {
            LogTree[] recipients = forestArray;

            for (LogTree tree : recipients) {
                tree.debug(messageTemplate, messageArgs);
            }
        }

        @Override
        public void error(Throwable throwable) {
            LogTree[] recipients = forestArray;

            for (LogTree tree : recipients) {
                tree.error(throwable);
            }
        }

        @Override
        public void log(int level, String tag, String message, Throwable t) {
            // The forwarder overrides debug and error to pass the call on, so logMessage and thus
            // log are never reached on it during normal use.
            throw new AssertionError("Missing override for log method.");
        }
    };
}
