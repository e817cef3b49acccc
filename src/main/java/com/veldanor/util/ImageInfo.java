package com.veldanor.util;

/**
 * An image entry holding its path, title and date added.
 * 
 */
public class ImageInfo {
	public String path;
	public String title;
	public long dateAdded;
}
