/*
 * Runnable that calls gxSelectUFOActivity.setShotOn for the current userID, without reading or
 * changing its clientW60 owner.
 */
package com.stream;

import com.milerix.gxSelectUFOActivity;

class ClientW60ShotOnRunnable implements Runnable {
    final clientW60 owner;

    ClientW60ShotOnRunnable(clientW60 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        gxSelectUFOActivity.setShotOn(gxSelectUFOActivity.userID);
    }
}
