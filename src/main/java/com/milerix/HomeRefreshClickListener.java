package com.milerix;

import android.view.View;

class HomeRefreshClickListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    HomeRefreshClickListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        this.homeActivity.showComingSoon();
    }
}
