/*
 * Holds the three views of a loading list screen: a FrameLayout root, a ProgressBar and a
 * RecyclerView, each passed to the constructor and kept in a final field.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding de layout com lista e indicador de progresso
 */
public final class LoadingListBinding
/*---------------------*/
{
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RecyclerView list;

    public LoadingListBinding(@NonNull final FrameLayout _root,
                               @NonNull final ProgressBar _progress,
                               @NonNull final RecyclerView _list)
    {
        this.root = _root;
        this.progress = _progress;
        this.list = _list;
    }

}
