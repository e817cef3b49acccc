/*
 * Tracks joystick-class input devices and forwards their state to native code. scanDevices
 * compares the system's current device ids with the devices list. It registers new joysticks
 * through nativeAddJoystick and drops vanished ones through nativeRemoveJoystick. onMotionEvent
 * looks up each move event's device in that same list and reports every axis as a value in [-1, 1]
 * and every hat as rounded x/y steps. The axis and hat indices sent to native code are positions
 * in the sorted lists built during the scan, so a device must be scanned before its events are
 * reported.
 */
package com.milerix;

import android.annotation.TargetApi;
import android.view.InputDevice;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@TargetApi(12)
class JoystickHandler extends MotionInputBase {

    /**
     * Joysticks already reported to native code; scanDevices adds and removes entries so the list
     * follows the connected set.
     */
    private ArrayList<JoystickDevice> devices = new ArrayList<JoystickDevice>();

    public JoystickHandler() {
    }

    @Override
    public void scanDevices() {

        // Scan the input device list to find joysticks
        int[] deviceIds = InputDevice.getDeviceIds();
        int id;
        JoystickDevice new_joy;
        InputDevice device;
        List<InputDevice.MotionRange> items;

        // Walks the ids from last to first and skips ids already in the list, so a rescan does not
        // register a device twice.
        for (id = deviceIds.length - 1; id > -1; id--) {

            // See if the device is already in our list.
            if (findDevice(deviceIds[id]) == null) {
                new_joy = new JoystickDevice();
                device = InputDevice.getDevice(deviceIds[id]);

                // A device without the joystick source class is not stored, so it is examined
                // again on each later scan.
                if ((device.getSources() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) {

                    new_joy.deviceId = deviceIds[id];
                    new_joy.name = device.getName();

                    // Split the motion ranges into axes and hats
                    new_joy.axes = new ArrayList<InputDevice.MotionRange>();
                    new_joy.hats = new ArrayList<InputDevice.MotionRange>();
                    items = device.getMotionRanges();
                    // Sorting by axis id gives the axes a fixed order, so index i in onMotionEvent
                    // names the same axis every time. It also puts each HAT_X range ahead of its
                    // HAT_Y range.
                    Collections.sort(items, new MotionRangeComparator());

                    for (InputDevice.MotionRange mr : items) {
                        if ((mr.getSource() & InputDevice.SOURCE_CLASS_JOYSTICK) != 0) {
                            switch (mr.getAxis()) {
                                case MotionEvent.AXIS_HAT_X:
                                case MotionEvent.AXIS_HAT_Y:
                                    new_joy.hats.add(mr);
                                    break;
                                default:
                                    new_joy.axes.add(mr);
                                    break;
                            }
                        }
                    }
                    devices.add(new_joy);
                    // Hats are counted as x/y pairs, so for example 6 axis ranges and 2 hat ranges
                    // are reported as 6 axes and 1 hat.
                    gxSelectUFOActivity.nativeAddJoystick(new_joy.deviceId, new_joy.name,
                            0,
                            -1,
                            new_joy.axes.size(), new_joy.hats.size() / 2,
                            0);
                }
            }
        }
        // See if any of our joysticks have been removed
        ArrayList<Integer> removes = new ArrayList<Integer>();
        int id2;
        boolean found;

        // Missing ids are collected first and removed in a second pass, so devices is not shrunk
        // while this loop indexes it.
        for (id = 0; id < devices.size(); id++) {
            found = false;
            id2 = devices.get(id).deviceId;

            for (int id_compare = 0; id_compare < deviceIds.length; id_compare++) {

                if (id2 == deviceIds[id_compare]) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                removes.add(id2);
            }
        }

        for (id = 0; id < removes.size(); id++) {
            id2 = removes.get(id);
            gxSelectUFOActivity.nativeRemoveJoystick(id2);

            for (int index = 0; index < devices.size(); index++) {

                if (devices.get(index).deviceId == id2) {
                    devices.remove(index);
                    break;
                }
            }
        }
    }

    /**
     * Linear search by id; returns null for any device that scanDevices has not registered.
     */
    protected JoystickDevice findDevice(int deviceId) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).deviceId == deviceId) {
                return devices.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onMotionEvent(MotionEvent event) {

        if ((event.getSource() & InputDevice.SOURCE_JOYSTICK) != 0) {
            int actionPointerIndex = event.getActionIndex();
            JoystickDevice joy;

            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_MOVE:
                    joy = findDevice(event.getDeviceId());

                    if (joy != null) {
                        // Normalize all axes to [-1, 1]
                        for (int i = 0; i < joy.axes.size(); i++) {
                            InputDevice.MotionRange range = joy.axes.get(i);
                            // Maps the raw value from [min, min+range] onto [-1, 1]: with min 0
                            // and range 255, a raw 255 gives 255/255*2-1 = 1 and a raw 0 gives -1.
                            float value = ((event.getAxisValue(range.getAxis(), actionPointerIndex)
                                    - range.getMin()) / range.getRange() * 2.0f) - 1.0f;
                            gxSelectUFOActivity.onNativeJoy(joy.deviceId, i, value);
                        }

                        // Round hat values, one hat per x/y pair
                        for (int i = 0; i < joy.hats.size(); i += 2) {
                            int hatX = Math.round(event.getAxisValue(joy.hats.get(i).getAxis(),
                                    actionPointerIndex));
                            int hatY = Math.round(event.getAxisValue(joy.hats.get(i + 1).getAxis(),
                                    actionPointerIndex));
                            gxSelectUFOActivity.onNativeHat(joy.deviceId, i / 2, hatX, hatY);
                        }
                    }
                    break;
            }
        }
        // Returns true for every event, including non-joystick sources and actions other than
        // ACTION_MOVE.
        return true;
    }

    class JoystickDevice {
        public int deviceId;
        public String name;
        public ArrayList<InputDevice.MotionRange> axes;
        public ArrayList<InputDevice.MotionRange> hats;
    }

    /**
     * Orders motion ranges by ascending axis id.
     */
    class MotionRangeComparator implements Comparator<InputDevice.MotionRange> {

        @Override
        public int compare(InputDevice.MotionRange first, InputDevice.MotionRange second) {
            return first.getAxis() - second.getAxis();
        }
    }

}
