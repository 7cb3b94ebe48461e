/*
 * Holds the preference files named in the launching extras and turns the selected one into a
 * sorted list shown by the owning activity. The constructor fills prefs; loadPrefs must run before
 * anything reads currentPrefName, as ClearListener does. loadPrefs reads every key of the chosen
 * file and wraps each in a PrefItem. It then sorts by the ascending flag and either fills the
 * activity's adapter or shows the empty text. view must be a SharedPrefManagerActivity, since
 * every UI step casts to it.
 */
package app.prefs.viewer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ashokvarma.sharedprefmanager.SharedPrefManagerActivity;
import com.minotra.connector.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lida com os dados das preferências compartilhadas
 */
public class PrefsPresenter
/*------------------*/
{
    /**
     * Set by loadPrefs; null until the first load.
     */
    public String currentPrefName;
    /**
     * Mapa de apelido da preferência para o arquivo de preferência
     */
    public LinkedHashMap<String, SharedPreferences> prefs = new LinkedHashMap<>();
    public PrefsView view;
    /**
     * Read at sort time by comparator and by updateSortIcon; true means ascending order.
     */
    public boolean ascending = true;

    public static final ArrayList<String> supportedTypes = new ArrayList<>();

    static
    {
        supportedTypes.add("String");
        supportedTypes.add("Boolean");
        supportedTypes.add("Integer");
        supportedTypes.add("Long");
        supportedTypes.add("Float");
        supportedTypes.add("Set");
    }

    /**
     * Strips at most one leading [ and one trailing ], and returns null for an empty result or any
     * casing of null. Otherwise it splits on commas, trimming whitespace only around them. For
     * example, "[a, b ,c]" gives {a, b, c}, but "[ a, b ]" gives " a" and "b ". Duplicates
     * collapse and order is lost in the HashSet.
     */
    @SuppressWarnings("unchecked")
    public final Set<String> parseSet(String value)
/*-----------------------------------------------*/
    {
        // remover `[ ]` de String definida como um conjunto
        if (value.startsWith("["))
        {
            value = value.substring(1);
        }
        if (value.endsWith("]"))
        {
            value = value.substring(0, value.length() - 1);
        }

        if (value.isEmpty() || "null".equalsIgnoreCase(value))
        {
            return null;
        }

        final List<String> values = Arrays.asList(value.split("\\s*,\\s*"));
        return new HashSet<>(values);
    }

    /**
     * The comparator used to sort pref items
     */
    private Comparator comparator = new Comparator()
    {
        @Override
        @SuppressWarnings("unchecked")
        public int compare(final Object first, final Object second)
        /*-------------------------------------------------------*/
        {
            // Multiplying by -1 reverses PrefItem's natural order for descending sorts.
            int condition = ascending ? 1 : -1;
            return ((PrefItem) first).compareTo(second) * condition;
        }
    };

    /**
     * Load all the key-value pairs of the given shared preferences
     */
    public void loadPrefs(final String prefName)
    /*------------------------------------------*/
    {
        currentPrefName = prefName;
        ArrayList<PrefItem> items = new ArrayList<>();

        // Throws if prefName is not a key of prefs, since get then returns null.
        Map<String, ?> sps = prefs.get(currentPrefName).getAll();
        for (String key : sps.keySet())
        {
            Object value = sps.get(key);

            SharedPrefManagerActivity activity = (SharedPrefManagerActivity) view;
            final int color = ContextCompat.getColor(activity, R.color.sharedpref_manager_colorAccent);

            PrefItem prefItem = new PrefItem(key, value, color);
            items.add(prefItem);
        }

        // The sort icon is refreshed on every load, including the empty case.
        updateSortIcon();

        // lista vazia
        if (items.isEmpty())
        {
            SharedPrefManagerActivity activity = (SharedPrefManagerActivity) view;
            activity.list.setVisibility(View.GONE);
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.emptyText.setText(R.string.sharedpref_manager_no_data);
        }
        else
        {
            Collections.sort(items, comparator);

            SharedPrefManagerActivity activity = (SharedPrefManagerActivity) view;
            activity.list.setVisibility(View.VISIBLE);
            activity.emptyText.setVisibility(View.GONE);

            final PrefsAdapter adapter = activity.adapter;
            // The adapter's list is replaced wholesale, and notifyDataSetChanged then redraws
            // every row.
            adapter.items.clear();
            adapter.items.addAll(items);
            adapter.notifyDataSetChanged();
        }
    }

    public void updateSortIcon()
/*-------------------------------*/
    {
        if (ascending)
        {
            MenuItem item = ((SharedPrefManagerActivity) view).sortItem;
            // Skipped when sortItem is null, leaving the icon unchanged.
            if (item != null)
            {
                item.setIcon(R.drawable.ic_sort_ascending_white_24dp);
            }
        }
        else
        {
            MenuItem item = ((SharedPrefManagerActivity) view).sortItem;
            if (item != null)
            {
                item.setIcon(R.drawable.ic_sort_descending_white_24dp);
            }
        }
    }

    public PrefsPresenter(final Bundle extras, final Context context)
    {
        // A missing key yields null and that group is skipped; a null extras bundle throws here.
        ArrayList<String> prefList = extras.getStringArrayList("private_shared_pref_names");
        ArrayList<String> worldReadPrefList = extras.getStringArrayList("world_read_shared_pref_names");
        ArrayList<String> worldWritePrefList = extras.getStringArrayList("world_write_shared_pref_names");

        if (prefList != null)
        {
            for (String prefName : prefList)
            {
                // All three groups are opened alike with MODE_PRIVATE; the group only decides
                // insertion order: private first, then world-read, then world-write.
                prefs.put(prefName, context.getSharedPreferences(prefName, Context.MODE_PRIVATE));
            }
        }
        if (worldReadPrefList != null)
        {
            for (String prefName : worldReadPrefList)
            {
                prefs.put(prefName, context.getSharedPreferences(prefName, Context.MODE_PRIVATE));
            }
        }
        if (worldWritePrefList != null)
        {
            for (String prefName : worldWritePrefList)
            {
                prefs.put(prefName, context.getSharedPreferences(prefName, Context.MODE_PRIVATE));
            }
        }
    }
}
