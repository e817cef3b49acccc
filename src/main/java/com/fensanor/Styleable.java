/*
 * Re-exports the PageIndex styleable id array from com.gx_mdl_ezfli.R.
 */
package com.fensanor;

import com.gx_mdl_ezfli.R;

public final class Styleable {
	public static final int[] PageIndex = R.styleable.PageIndex;
}
