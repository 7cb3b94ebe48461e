package app.cookie;

import android.content.Context;
import android.webkit.CookieManager;

/**
 * Reads the cookies that the web page set for its site; the orders API takes them as its
 * credentials.
 */
public final class CookieFetcher {
    /**
     * The site of the web page; MainActivity loads it from here.
     */
    public static final String SITE_URL = "https://pdv.example/";

    public final Context context;

    public CookieFetcher(Context context) {
        this.context = context;
    }

    /**
     * Never throws: no cookie or an empty one gives the shared CookieNotFound, and any exception
     * from the cookie store comes back wrapped in CookieError.
     */
    public final CookieResult fetchCookie() {
        try {
            // Uses the process-wide CookieManager, the store the web page writes to. It returns
            // only the cookies that apply to SITE_URL.
            String cookie = CookieManager.getInstance().getCookie(SITE_URL);
            if (cookie == null || cookie.isEmpty()) {
                return CookieResult.CookieNotFound.INSTANCE;
            }
            return new CookieResult.CookieFound(cookie);
        } catch (Exception exception) {
            return new CookieResult.CookieError(exception);
        }
    }

    /**
     * The only subclasses are CookieFound, CookieNotFound and CookieError.
     */
    public abstract static class CookieResult {
        private CookieResult() {
        }

        public static final class CookieFound extends CookieResult {
            public final String content;

            public CookieFound(String content) {
                this.content = content;
            }
        }

        public static final class CookieNotFound extends CookieResult {
            public static final CookieNotFound INSTANCE = new CookieNotFound();
        }

        public static final class CookieError extends CookieResult {
            public final Exception exception;

            public CookieError(Exception exception) {
                this.exception = exception;
            }
        }
    }
}
