/*
 * A click listener that saves the keep-high preference as false through a new gx_PreferenServer,
 * and only then opens the UFO selection screen from home.
 */
package com.milerix;

import android.view.View;

class SelectUfoModeOffListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    SelectUfoModeOffListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        new gx_PreferenServer(this.homeActivity).saveKeepHigh(false);
        this.homeActivity.jumpToActivity(this.homeActivity, gxSelectUFOActivity.class);
    }
}
