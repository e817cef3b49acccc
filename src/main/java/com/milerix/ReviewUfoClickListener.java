/*
 * Home-screen click that stores index 2 through saveIndex, then opens gx_Select_ListActivity
 * through jumpToActivity.
 */
package com.milerix;

import android.view.View;

class ReviewUfoClickListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    ReviewUfoClickListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // index 2: the list's Back returns Home
        this.homeActivity.saveIndex(2);
        this.homeActivity.jumpToActivity(this.homeActivity, gx_Select_ListActivity.class);
    }
}
