package com.milerix;

import android.view.View;

class HomeRefreshTapListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    HomeRefreshTapListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.homeActivity.showComingSoon();
    }
}
