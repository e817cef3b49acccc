/*
 * Empty class with no fields or methods of its own.
 */
package com.telnotra;

public class DeviceSettingsBase {
}
