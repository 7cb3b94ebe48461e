/*
 * An empty class: it has no fields, and its constructor does nothing.
 */
package app.cookie;

public final class CookieModule {
  public CookieModule() {
  }
}
