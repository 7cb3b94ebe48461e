/*
 * Empty interface that AppComponentImpl implements; it declares no members.
 */
package app.di;

public abstract interface AppComponent {
}
