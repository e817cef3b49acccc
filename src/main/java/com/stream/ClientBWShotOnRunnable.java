/*
 * Runnable that calls gxSelectUFOActivity.setShotOn for the current userID, without reading or
 * changing its clientBW owner.
 */
package com.stream;

import com.milerix.gxSelectUFOActivity;

class ClientBWShotOnRunnable implements Runnable {
    final clientBW owner;

    ClientBWShotOnRunnable(clientBW owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        gxSelectUFOActivity.setShotOn(gxSelectUFOActivity.userID);
    }
}
