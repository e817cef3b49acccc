/*
 * A click listener that opens the info screen through the home activity's jumpToActivity helper,
 * with the activity as the source context.
 */
package com.milerix;

import android.view.View;

class OpenInfoListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    OpenInfoListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.homeActivity.jumpToActivity(this.homeActivity, gx_Info_Interface.class);
    }
}
