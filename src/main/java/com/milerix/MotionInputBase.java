/*
 * Default input handler: it returns false for every motion event, and its scan does nothing.
 */
package com.milerix;

import android.view.MotionEvent;

class MotionInputBase {

    public boolean onMotionEvent(MotionEvent event) {
        return false;
    }

    public void scanDevices() {
    }
}
