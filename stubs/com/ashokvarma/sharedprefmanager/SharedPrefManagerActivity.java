/*
 * Stand-in for the shared-preferences viewer library's SharedPrefManagerActivity, which no
 * registry serves: a screen over this app's PrefsPresenter and PrefsAdapter that lists the first
 * preferences file it is given, sorts it either way and clears it on request.
 */
package com.ashokvarma.sharedprefmanager;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.viewer.ClearListener;
import app.prefs.viewer.DismissListener;
import app.prefs.viewer.PrefsAdapter;
import app.prefs.viewer.PrefsPresenter;
import app.prefs.viewer.PrefsView;

import com.minotra.connector.R;

public class SharedPrefManagerActivity extends AppCompatActivity implements PrefsView {
    public RecyclerView u;
    public TextView v;
    public MenuItem x;
    public PrefsAdapter y;
    public PrefsPresenter z;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedpref_manager_activity);
        u = findViewById(R.id.list);
        v = findViewById(R.id.emptyText);
        y = new PrefsAdapter();
        u.setLayoutManager(new LinearLayoutManager(this));
        u.setAdapter(y);
        z = new PrefsPresenter(getIntent().getExtras(), this);
        z.view = this;
        if (!z.prefs.isEmpty()) {
            z.loadPrefs(z.prefs.keySet().iterator().next());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sharedpref_manager, menu);
        x = menu.findItem(R.id.sort);
        z.updateSortIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sort) {
            z.ascending = !z.ascending;
            z.loadPrefs(z.currentPrefName);
            return true;
        }
        if (item.getItemId() == R.id.clear) {
            new AlertDialog.Builder(this)
                    .setMessage("Clear all entries of " + z.currentPrefName + "?")
                    .setPositiveButton("Clear", new ClearListener(this))
                    .setNegativeButton(R.string.cancel, new DismissListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
