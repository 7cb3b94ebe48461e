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
    public RecyclerView list;
    public TextView emptyText;
    public MenuItem sortItem;
    public PrefsAdapter adapter;
    public PrefsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sharedpref_manager_activity);
        list = findViewById(R.id.list);
        emptyText = findViewById(R.id.emptyText);
        adapter = new PrefsAdapter();
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        presenter = new PrefsPresenter(getIntent().getExtras(), this);
        presenter.view = this;
        if (!presenter.prefs.isEmpty()) {
            presenter.loadPrefs(presenter.prefs.keySet().iterator().next());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.sharedpref_manager, menu);
        sortItem = menu.findItem(R.id.sort);
        presenter.updateSortIcon();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.sort) {
            presenter.ascending = !presenter.ascending;
            presenter.loadPrefs(presenter.currentPrefName);
            return true;
        }
        if (item.getItemId() == R.id.clear) {
            new AlertDialog.Builder(this)
                    .setMessage("Clear all entries of " + presenter.currentPrefName + "?")
                    .setPositiveButton("Clear", new ClearListener(this))
                    .setNegativeButton(R.string.cancel, new DismissListener(this))
                    .show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
