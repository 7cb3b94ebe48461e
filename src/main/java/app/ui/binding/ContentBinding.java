/*
 * Holds the views of a screen with a toolbar, title and subtitle texts and an embedded log row,
 * whose own views sit in a nested LogItemBinding. All are final and set only by the constructor.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding de layout com toolbar e um item de log incluído
 */
public final class ContentBinding
/*---------------*/
{
    @NonNull public final CoordinatorLayout root;
    @NonNull public final LogItemBinding includedItem;
    @NonNull public final TextView title;
    @NonNull public final MaterialToolbar toolbar;
    @NonNull public final TextView subtitle;

    public ContentBinding(@NonNull final CoordinatorLayout _root,
                           @NonNull final LogItemBinding _includedItem,
                           @NonNull final TextView _title,
                           @NonNull final MaterialToolbar _toolbar,
                           @NonNull final TextView _subtitle)
    {
        this.root = _root;
        this.includedItem = _includedItem;
        this.title = _title;
        this.toolbar = _toolbar;
        this.subtitle = _subtitle;
    }

}
