/*
 * Turns one preference key and value into a list entry. A string value that parses as a JSON
 * object or array is re-indented by four spaces. Key and value are joined with a blank line
 * between them, and only the key part is colored, bold and 1.5 times larger. Items sort by that
 * rendered text.
 */
package app.prefs.viewer;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.strings.StringUtils;

/**
 * Item de lista com par chave-valor
 */
public class PrefItem implements Comparable
/*------------------*/
{
    public final String key;
    public final Object value;
    public final SpannableString styledText;

    @Override
    public int compareTo(final Object o)
/*-----------------------------------------------------------------------------------------------*/
    {
        // Compares the whole rendered text, so keys lead: key ab sorts before abc because the
        // space after ab (32) is below c. The cast means the argument must be a PrefItem.
        return styledText.toString().compareTo(((PrefItem) o).styledText.toString());
    }

    public PrefItem(final String k, final Object v, final int color)
    /*------------------------------------------------------*/
    {
        this.key = k;
        this.value = v;

        // concatenar chave e valor
        String valueString = this.value.toString();

        // json
        if (value instanceof String)
        {
            try
            {
                // Object parsing is tried first and array parsing second; if both fail, the raw
                // string stays as it is.
                valueString = new JSONObject(valueString).toString(4);
            }
            catch (JSONException e)
            {
                try
                {
                    valueString = new JSONArray(valueString).toString(4);
                }
                catch (JSONException ex)
                {
                    // ignorar
                }
            }
        }

        final String str = StringUtils.concatThreeStrings(key, " \n\n ", valueString);

        final SpannableString s = new SpannableString(str);

        // chave
        s.setSpan(new ForegroundColorSpan(color), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new RelativeSizeSpan(1.5f), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        styledText = s;
    }
}
