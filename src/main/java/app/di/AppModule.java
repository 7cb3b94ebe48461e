/*
 * Holds the Context that ContextProvider hands to the rest of the component.
 */
package app.di;

import android.content.Context;

public final class AppModule {

    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
