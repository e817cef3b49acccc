/*
 * Checks the bytes that format6699Video_Copter builds against expected arrays.
 */
package com.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ControlDataFormatUtilTest {

	/** MDL control frame: 66 S R P Q flags xor 99, the flags 0x02 / 0x04 / 0x08. */
	@Test
	public void copterFrameCarriesSticksFlagsAndXor() {
		// 0x110 keeps only its low byte 0x10, and all three flags give 0x0e; with no flags the
		// checksum is 1^2^3^4^0 = 4.
		assertArrayEquals(new byte[] {0x66, (byte) 0x80, (byte) 0x81, 0x10, (byte) 0x7f, 0x0e, (byte) (0x80 ^ 0x81 ^ 0x10 ^ 0x7f ^ 0x0e), (byte) 0x99},
				ControlDataFormatUtil.format6699Video_Copter(0x80, 0x81, 0x110, 0x7f, true, true, true));
		assertArrayEquals(new byte[] {0x66, 1, 2, 3, 4, 0, 4, (byte) 0x99},
				ControlDataFormatUtil.format6699Video_Copter(1, 2, 3, 4, false, false, false));
	}
}
