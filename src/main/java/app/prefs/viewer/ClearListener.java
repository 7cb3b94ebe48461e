/*
 * Handles the dialog's clear button: it wipes every key of the preference file the presenter last
 * loaded, reloads that file so the list shows its now-empty state, and then closes the dialog.
 */
package app.prefs.viewer;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.ashokvarma.sharedprefmanager.SharedPrefManagerActivity;

/**
 * Lida com o clique no botão "clear"
 */
public class ClearListener implements DialogInterface.OnClickListener
/*-----------------------*/
{
    public final SharedPrefManagerActivity activity;

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    /*--------------------------------------------------------------*/
    {
        final PrefsPresenter presenter = activity.presenter;

        // Needs an earlier loadPrefs call, since that is what sets currentPrefName.
        SharedPreferences sp = presenter.prefs.get(presenter.currentPrefName);
        final Editor editor = sp.edit();
        editor.clear();
        // commit writes synchronously, so the reload below reads the already-cleared file.
        editor.commit();

        // reload
        presenter.loadPrefs(presenter.currentPrefName);

        dialog.dismiss();
    }

    public ClearListener(final SharedPrefManagerActivity activity)
    /*-------------------------------------------*/
    {
        this.activity = activity;
    }
}
