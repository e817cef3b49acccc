package com.bellaRex;

// waits out the conflict window, then lets control data through (mode 6)
class ControlSendThread extends Thread {
    final bellaRex_Manager manager;

    ControlSendThread(bellaRex_Manager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        manager.paused = true;
    }
}
