/*
 * Caches a group header's date and count views for reuse.
 */
package com.soltanix;

import android.widget.TextView;

public class GroupHolder
{
	public TextView dateView = null, countView = null;
}
