/*
 * A click listener that opens the settings screen from the home activity through its
 * jumpToActivity helper, with the activity as the source context.
 */
package com.milerix;

import android.view.View;

class OpenSettingListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    OpenSettingListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.homeActivity.jumpToActivity(this.homeActivity, gx_Setting.class);
    }
}
