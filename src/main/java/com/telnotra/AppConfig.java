/*
 * Subclass of DeviceSettings that adds no members of its own.
 */
package com.telnotra;

public class AppConfig extends DeviceSettings {
}
