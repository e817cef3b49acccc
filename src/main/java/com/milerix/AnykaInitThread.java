/*
 * Thread body that initializes the API and device type 5, loads the activity's record list, then
 * posts an empty message to its adapterHandler.
 */
package com.milerix;

import android.os.Message;

class AnykaInitThread extends Thread {

    final RemoteVideoListActivity remoteActivity;

    AnykaInitThread(RemoteVideoListActivity activity) {
        this.remoteActivity = activity;
    }

    @Override
    public void run() {
        gxSelectUFOActivity.apiInit(5);
        gxSelectUFOActivity.devType = 5;
        this.remoteActivity.loadRecordList();
        this.remoteActivity.adapterHandler.sendMessage(Message.obtain());
    }
}
