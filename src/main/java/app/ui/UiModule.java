/*
 * Empty class with no members, passed into AppComponentImpl and stored there.
 */
package app.ui;

public final class UiModule {
  public UiModule() {
  }
}
