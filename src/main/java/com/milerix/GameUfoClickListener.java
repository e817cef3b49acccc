/*
 * Click listener that ignores which view was clicked and always calls the home activity's
 * showComingSoon.
 */
package com.milerix;

import android.view.View;

class GameUfoClickListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    GameUfoClickListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.homeActivity.showComingSoon();
    }
}
