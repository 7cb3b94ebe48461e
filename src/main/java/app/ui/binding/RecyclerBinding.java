/*
 * Holds a FrameLayout root, a RecyclerView, the emptyText TextView and a LinearLayout container,
 * all set once by the constructor.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding de layout com lista (RecyclerView), texto e container
 */
public final class RecyclerBinding
/*----------------*/
{
    @NonNull
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout container;

    public RecyclerBinding(
            @NonNull final FrameLayout _root,
            final RecyclerView _recyclerView,
            @NonNull final TextView _emptyText,
            @NonNull final LinearLayout _container)
    {
        this.root = _root;
        this.recyclerView = _recyclerView;
        this.emptyText = _emptyText;
        this.container = _container;
    }

}
