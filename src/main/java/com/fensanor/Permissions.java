package com.fensanor;

/**
 * Defines the permissions requested by this application as constants to pass
 * them around.
 */
public final class Permissions {

	/***************************************************************************
	 * Permissions related to Storage-Media
	 **************************************************************************/
	public static final class StoragePermissions {
		/**
		 * Androids internal permission name for write access to storage-media
		 */
		public static final String WRITE_MEDIA_STORAGE = "android.permission.WRITE_MEDIA_STORAGE";
	}
}
