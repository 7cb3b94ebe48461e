/*
 * Shows preference entries in a RecyclerView, one plain TextView row for each PrefItem, built in
 * code without a layout file. Each row shows the item's styledText as it is, so all of its
 * formatting comes from PrefItem.
 */
package app.prefs.viewer;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lista de pares chave-valor, uma linha por item
 */
public class PrefsAdapter extends RecyclerView.Adapter<PrefsAdapter.Holder>
/*--------------------------------------------------------------------*/
{
    /**
     * Binding and counting read this list directly and nothing watches it, so whoever changes it
     * must notify the adapter before the rows show the change.
     */
    public final List<PrefItem> items = new ArrayList<>();

    public static class Holder extends RecyclerView.ViewHolder
    /*-----------------------------------------------------*/
    {
        public final TextView textView;

        public Holder(final TextView textView)
        {
            super(textView);
            this.textView = textView;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType)
    /*-------------------------------------------------------------------------------*/
    {
        final TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 16 dp to pixels for the current screen; at density 2.0 this gives 32 px on each
        // side.
        final int padding = Math.round(16 * parent.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position)
    /*-------------------------------------------------------------------------*/
    {
        // Uses the styled text as PrefItem built it, so the bold key and indented JSON reach the
        // screen unchanged.
        holder.textView.setText(items.get(position).styledText);
    }

    @Override
    public int getItemCount()
    /*--------------------*/
    {
        return items.size();
    }
}
