/*
 * Runs native setup with a new session object, then sets isUDP to 0.
 */
package com.milerix;

class NativeInitTask implements Runnable {

    gxSelectUFOActivity session = new gxSelectUFOActivity();

    @Override
    public void run() {

        // Only in playback mode, the recording file name is passed before nativeInit runs.
        if (1 == gxSelectUFOActivity.isPlayBack) {
            gxSelectUFOActivity.sendFileName(gxSelectUFOActivity.playRecFile);
        }
        gxSelectUFOActivity.nativeInit(this.session);
        gxSelectUFOActivity.isUDP = 0;
    }
}
