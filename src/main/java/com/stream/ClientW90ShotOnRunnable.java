/*
 * Runnable that calls gxSelectUFOActivity.setShotOn for the current userID, without reading or
 * changing its clientW90 owner.
 */
package com.stream;

import com.milerix.gxSelectUFOActivity;

class ClientW90ShotOnRunnable implements Runnable {
    final clientW90 owner;

    ClientW90ShotOnRunnable(clientW90 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        gxSelectUFOActivity.setShotOn(gxSelectUFOActivity.userID);
    }
}
