/*
 * Checks the preferences viewer under Robolectric. setUp writes three entries into the app's
 * settings file and opens SharedPrefManagerActivity on that file, and each test then reads the
 * adapter's items and the visibility of the list and the empty text. The tests cover sorting by
 * key with the menu toggle, clearing behind a confirmation dialog, parsing set values written as
 * text, and PrefItem's bold key and indented JSON.
 */
package app.prefs.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.style.StyleSpan;
import android.view.View;

import com.ashokvarma.sharedprefmanager.SharedPrefManagerActivity;
import com.minotra.connector.R;
import com.minotra.connector.TestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PrefsViewerTest {
    private SharedPrefManagerActivity activity;

    @Before
    public void setUp() {
        // commit writes synchronously, so the entries are stored before the activity reads the
        // file.
        TestSupport.settings().edit()
                .putString("b_url", "http://localhost/")
                .putBoolean("a_flag", true)
                .putString("c_json", "{\"x\":1}")
                .commit();
        // The extra names the private preference file to show, the same file TestSupport.settings
        // opens.
        Intent intent = new Intent(TestSupport.app(), SharedPrefManagerActivity.class)
                .putStringArrayListExtra("private_shared_pref_names", new ArrayList<>(Arrays.asList("com.minotra.connector")));
        activity = Robolectric.buildActivity(SharedPrefManagerActivity.class, intent).setup().get();
        // Runs the work the activity posted to the main looper, so the list is filled before any
        // test checks it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> keysShown() {
        List<String> keys = new ArrayList<>();
        for (PrefItem item : activity.adapter.items) {
            keys.add(item.key);
        }
        return keys;
    }

    @Test
    public void showsTheFirstFilesEntriesSorted() {
        // The keys were written b, a, c, so getting a, b, c back shows that ascending sort by key
        // is the default.
        assertEquals(Arrays.asList("a_flag", "b_url", "c_json"), keysShown());
        assertEquals(View.VISIBLE, activity.list.getVisibility());
        assertEquals(View.GONE, activity.emptyText.getVisibility());
        assertEquals(3, activity.list.getAdapter().getItemCount());
    }

    @Test
    public void sortItemFlipsTheOrderAndItsIcon() {
        assertNotNull(activity.sortItem);

        // Each tap on sort reverses the order and swaps the icon, so two taps restore ascending
        // order and its icon.
        shadowOf(activity).clickMenuItem(R.id.sort);
        assertEquals(Arrays.asList("c_json", "b_url", "a_flag"), keysShown());
        assertEquals(R.drawable.ic_sort_descending_white_24dp, shadowOf(activity.sortItem.getIcon()).getCreatedFromResId());

        shadowOf(activity).clickMenuItem(R.id.sort);
        assertEquals(Arrays.asList("a_flag", "b_url", "c_json"), keysShown());
        assertEquals(R.drawable.ic_sort_ascending_white_24dp, shadowOf(activity.sortItem.getIcon()).getCreatedFromResId());
    }

    @Test
    public void clearAsksThenEmptiesTheFileAndShowsNoData() {
        shadowOf(activity).clickMenuItem(R.id.clear);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancelling the dialog must leave all three entries in the file.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, TestSupport.settings().getAll().size());

        shadowOf(activity).clickMenuItem(R.id.clear);
        // Confirming clears the file, after which the list hides and the empty text reads No data.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(TestSupport.settings().getAll().isEmpty());
        assertEquals(View.GONE, activity.list.getVisibility());
        assertEquals(View.VISIBLE, activity.emptyText.getVisibility());
        assertEquals("No data", activity.emptyText.getText().toString());
    }

    @Test
    public void parseSetReadsASetWrittenAsText() {
        // Brackets are dropped and the parts are split on commas and trimmed, so "b " becomes b.
        // Text without brackets is one item, and an empty list or the word null gives null.
        assertEquals(new HashSet<>(Arrays.asList("a", "b", "c")), activity.presenter.parseSet("[a, b ,c]"));
        assertEquals(new HashSet<>(Arrays.asList("only")), activity.presenter.parseSet("only"));
        assertNull(activity.presenter.parseSet("[]"));
        assertNull(activity.presenter.parseSet("null"));
    }

    @Test
    public void prefItemIndentsJsonTextAndKeepsOtherValuesAsTheyAre() {
        // The text is the key, a space, two line breaks, a space, then the value. Valid JSON
        // objects and arrays are re-indented by four spaces, while invalid JSON and non-strings
        // are shown as plain text.
        assertEquals("k \n\n {\n    \"x\": 1\n}", new PrefItem("k", "{\"x\":1}", 0).styledText.toString());
        assertEquals("k \n\n [\n    1,\n    2\n]", new PrefItem("k", "[1,2]", 0).styledText.toString());
        assertEquals("k \n\n {not json", new PrefItem("k", "{not json", 0).styledText.toString());
        assertEquals("k \n\n 12", new PrefItem("k", 12, 0).styledText.toString());

        PrefItem item = new PrefItem("key", "v", 0);
        StyleSpan[] bold = item.styledText.getSpans(0, item.styledText.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        // The bold span covers only the key: for "key" it ends at 3, before the separating space.
        assertEquals(3, item.styledText.getSpanEnd(bold[0]));
    }
}
