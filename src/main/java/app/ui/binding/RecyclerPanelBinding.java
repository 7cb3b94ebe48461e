/*
 * Same shape as RecyclerBinding, with the RecyclerView field named list: a FrameLayout root, list,
 * emptyText and a LinearLayout container, each stored once by the constructor.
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
public final class RecyclerPanelBinding
/*---------------------*/
{
    @NonNull
    public final FrameLayout root;
    public final RecyclerView list;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout container;

    public RecyclerPanelBinding(@NonNull final FrameLayout _root,
                                 final RecyclerView _list,
                                 @NonNull final TextView _emptyText,
                                 @NonNull final LinearLayout _container)
    {
        this.root = _root;
        this.list = _list;
        this.emptyText = _emptyText;
        this.container = _container;
    }

}
