package com.bellaRex;

import android.os.Handler;
import android.os.Message;

class NotifyHandler extends Handler {
    final bellaRex_Manager manager;

    NotifyHandler(bellaRex_Manager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        manager.activity.set360Button(false);
    }
}
