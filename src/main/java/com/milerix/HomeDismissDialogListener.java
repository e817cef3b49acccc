/*
 * A dialog button listener for the home screen that only dismisses the clicked dialog, whichever
 * button was pressed.
 */
package com.milerix;

import android.content.DialogInterface;

class HomeDismissDialogListener implements DialogInterface.OnClickListener {

    final Gx_HomeActivity homeActivity;

    HomeDismissDialogListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
