/*
 * Handles every message by calling set360Button(false) on the manager's activity, whatever the
 * message holds.
 */
package com.bellaRex;

import android.os.Handler;
import android.os.Message;

class Reset360Handler extends Handler {
    final bellaRex_Manager manager;

    Reset360Handler(bellaRex_Manager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        manager.activity.set360Button(false);
    }
}
