/*
 * A click listener that moves from the home activity to the UFO selection screen without writing
 * any preference, unlike the mode on and off listeners.
 */
package com.milerix;

import android.view.View;

class OpenSelectUfoListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    OpenSelectUfoListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.homeActivity.jumpToActivity(this.homeActivity, gxSelectUFOActivity.class);
    }
}
