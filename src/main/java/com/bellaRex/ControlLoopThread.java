/*
 * Sends the manager's current channel command repeatedly until manager.socketClosed becomes true,
 * pausing between passes and skipping a pass while manager.sending is set.
 */
package com.bellaRex;

import com.telnotra.DeviceSettings;

class ControlLoopThread extends Thread {
    final bellaRex_Manager manager;

    ControlLoopThread(bellaRex_Manager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        while (manager.socketClosed != true) {
            try {
                long delayTime = 50;
                // Two models use 30 ms and all others 50 ms, which allows at most about 33 or 20
                // sends per second.
                if (DeviceSettings.deviceModel == "LS_UFO" || DeviceSettings.deviceModel == "JJRC_UFO") {
                    delayTime = 30;
                }
                Thread.sleep(delayTime);
                if (!manager.sending) {
                    manager.sendCmd(manager.channel);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
