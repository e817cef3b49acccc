/*
 * Lets callers cut a ByteArrayOutputStream back to a chosen length by setting its protected count.
 */
package com.stream;

import java.io.ByteArrayOutputStream;

class TrimmableByteArrayStream extends ByteArrayOutputStream
{

	TrimmableByteArrayStream()
	{
	}

	public void setCount(int value)
	{
		count = value;
	}
}
