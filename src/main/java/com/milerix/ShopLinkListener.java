/*
 * A click listener that opens the shop web page in whichever installed app handles web links, by
 * starting an implicit view intent from the home activity.
 */
package com.milerix;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ShopLinkListener implements View.OnClickListener {

    final Gx_HomeActivity homeActivity;

    ShopLinkListener(Gx_HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        Uri shopUri = Uri.parse("https://shop.example/spare-parts/");
        // The intent is implicit, so startActivity throws ActivityNotFoundException when no app
        // can view this URI.
        Intent openShop = new Intent("android.intent.action.VIEW", shopUri);
        this.homeActivity.startActivity(openShop);
    }
}
