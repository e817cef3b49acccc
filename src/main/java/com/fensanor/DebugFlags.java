package com.fensanor;

/**
 * <p>
 * Central place for compile-time configurable flags used across the APK.
 * </p>
 */
public final class DebugFlags {

	/**
	 * Whether or not debugging should be turned on
	 */
	public static final boolean DEBUG = false;
}
