/*
 * Closes the dialog whichever button was pressed; the activity passed to the constructor is
 * neither stored nor used.
 */
package app.prefs.viewer;

import android.content.DialogInterface;

import com.ashokvarma.sharedprefmanager.SharedPrefManagerActivity;

/**
 * Lida com o clique no botão "dismiss"
 */
public class DismissListener implements DialogInterface.OnClickListener
/*-------------------------*/
{
    public DismissListener(final SharedPrefManagerActivity activity)
    /*---------------------------------------*/
    {
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
/*-----------------------------------------------*/
    {
        dialog.dismiss();
    }
}
