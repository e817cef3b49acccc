/*
 * A click listener that writes true to the keep-high preference through a new gx_PreferenServer
 * bound to the home activity, then jumps to UFO selection.
 */
package com.milerix;

import android.view.View;

class SelectUfoModeOnListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    SelectUfoModeOnListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        new gx_PreferenServer(this.homeActivity).saveKeepHigh(true);
        this.homeActivity.jumpToActivity(this.homeActivity, gxSelectUFOActivity.class);
    }
}
