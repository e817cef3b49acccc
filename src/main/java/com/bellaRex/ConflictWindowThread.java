package com.bellaRex;

// waits out the conflict window, then lets control data through (mode 6)
class ConflictWindowThread extends Thread {
    final bellaRex_Manager manager;

    ConflictWindowThread(bellaRex_Manager manager) {
        this.manager = manager;
    }

    /**
     * An interrupt only cuts the 2 s wait short; windowPassed is still set afterwards.
     */
    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        manager.windowPassed = true;
    }
}
