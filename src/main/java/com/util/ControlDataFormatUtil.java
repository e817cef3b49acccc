/*
 * Builds the byte frames that carry four axis values and a byte of mode flags, in several
 * framings. A caller picks a framing either by packetFormat through packageControlData or by
 * calling one of the model-specific format methods directly. Most builders make eight bytes: a
 * header, four axis bytes, a flag byte, an XOR of those five bytes and a trailer. The twelve-byte
 * AA55 frame adds an additive sum, and the ten- and eleven-byte builders append trim or heading
 * bytes. Every builder is stateless except formatCC33_LS, which flips the shared alternateHeader
 * flag on each call.
 */
package com.util;

import com.milerix.gxSelectUFOActivity;

public class ControlDataFormatUtil
{
	/**
	 * Selectors accepted by packageControlData; any other value makes it return null.
	 */
	public static final int PACKET_FORMAT_CC33 = 0;
	public static final int PACKET_FORMAT_AA55 = 1;
	public static final int PACKET_FORMAT_6699 = 2;
	/**
	 * Input bounds for the trim mapping in the three eleven-byte builders: AXIS1 scales x0, AXIS2
	 * scales z0 and AXIS3 scales y0. The AXIS2 limits are unequal, so a trim of +47 and a trim of
	 * -46 each reach one end of the output range.
	 */
	static final int AXIS1_MAX = 43;
	static final int AXIS1_MIN = -43;
	static final int AXIS2_MAX = 47;
	static final int AXIS2_MIN = -46;
	static final int AXIS3_MAX = 44;
	static final int AXIS3_MIN = -44;

	/**
	 * Added to a positive trim before scaling; at zero it leaves the trim unchanged.
	 */
	static final int ZERO_OFFSET = 0;
	/**
	 * Output range of the trim mapping: a zero trim lands on OUTPUT_OFFSET_HIGH (64), the positive
	 * limit on SCALE_LIMIT (112) and the negative limit on OUTPUT_OFFSET_LOW (14).
	 */
	static final int SCALE_LIMIT = 112;
	static final int OUTPUT_OFFSET_HIGH = 64;
	static final int OUTPUT_OFFSET_LOW = 14;
	private static final int DEFAULT_LEVEL = 7;
	/**
	 * Framing toggle that only formatCC33_LS reads and flips; being static, one alternation
	 * sequence is shared by every caller of that method.
	 */
	private static boolean alternateHeader = false;

	/**
	 * Dispatches by packetFormat to one of three private builders, passing the caller's level byte
	 * through unchanged. An unknown packetFormat falls to the default branch, so the caller gets
	 * null back.
	 */
	public static byte[] packageControlData(int axisX1, int axisY1, int axisZ1, int axisZ2, int level, int packetFormat)
	{
		byte[] controlData = null;
		switch (packetFormat)
		{
		case PACKET_FORMAT_CC33:
			controlData = buildCc33Packet(axisX1, axisY1, axisZ1, axisZ2, level);
			break;
		case PACKET_FORMAT_AA55:
			controlData = buildAa55Packet(axisX1, axisY1, axisZ1, axisZ2, level);
			break;
		case PACKET_FORMAT_6699:
			controlData = build6699Packet(axisX1, axisY1, axisZ1, axisZ2, level);
			break;
		default:
			break;
		}
		return controlData;
	}

	/**
	 * Lays out the basic frame: 0xCC, X, Y, Z1, Z2, level, check, 0x33. Each int is narrowed by a
	 * byte cast that keeps only the low eight bits, so 0xFF goes out as 0xFF while 256 would go
	 * out as 0x00.
	 */
	private static byte[] buildCc33Packet(int axisX1, int axisY1, int axisZ1, int axisZ2, int level)
	{
		byte[] controlData = new byte[8];
		controlData[0] = (byte) 0xCC;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level;
		// The check is the XOR of bytes 1 to 5, leaving out header and trailer. Example: axes
		// 0x80, 0x80, 0x80, 0x40 and level 0x01 give 0x80^0x80^0x80^0x40^0x01 = 0xC1.
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x33;
		return controlData;
	}

	/**
	 * Same frame as buildCc33Packet, but the flag byte is built from booleans: frog 0x01, up/down
	 * 0x02, front/back 0x04, activateFlip 0x08, centerFlag 0x40 and isFlip 0x80, so bits 0x10 and
	 * 0x20 are always clear.
	 */
	public static byte[] formatCC33_CX36(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isFrogModelu, boolean isUpDown, boolean centerFlag, boolean isFlip, boolean isRightLeftMovementEnabled, boolean frontBack, boolean activateFlip)
	{
		byte[] controlData = new byte[8];
		byte level5 = 0;
		if (isFrogModelu)
		{
			level5 |= 0x01;
		}
		if (isUpDown)
		{
			level5 |= 0x02;
		}
		if (frontBack)
		{
			level5 |= 0x04;
		}
		if (activateFlip)
		{
			level5 |= 0x08;
		}
		if (centerFlag)
		{
			level5 |= 0x40;
		}
		if (isFlip)
		{
			level5 |= 0x80;
		}
		// This option sets no flag bit; it forces byte 3 to zero before the checksum, so the XOR
		// is taken over the zeroed value.
		if (isRightLeftMovementEnabled)
		{
			axisZ1 = 0;
		}
		controlData[0] = (byte) 0xCC;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x33;
		return controlData;
	}

	/**
	 * isUpDown上下翻滾,
	 * <p>
	 * isFrontBack前后翻滾,
	 * <p>
	 * isCenter  定高,
	 * <p>
	 * isRightLeftMovementEnabled  第3字节置零,
	 * <p>
	 * isFlip  反转;
	 */
	public static byte[] formatCC33_CX37(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isUpDown,  boolean isFrontBack, boolean isCenter, boolean isFlip, boolean isRightLeftMovementEnabled)
	{
		// Up/down is bit 0x01 and front/back is 0x02 here, whereas formatCC33_CX36 uses 0x02 and
		// 0x04, so the same boolean lands on different bits in the two methods.
		byte[] controlData = new byte[8];
		byte level5 = 0;
		if (isUpDown)
		{
			level5 |= 0x01;
		}
		if (isFrontBack)
		{
			level5 |= 0x02;
		}
		if (isCenter)
		{
			level5 |= 0x40;
		}
		if (isFlip)
		{
			level5 |= 0x80;
		}
		if (isRightLeftMovementEnabled)
		{
			axisZ1 = 0;
		}
		controlData[0] = (byte) 0xCC;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x33;
		return controlData;
	}

	/**
	 * The flag byte is built in an int and narrowed at byte 5; the 0x80 bit from flipFlag survives
	 * the cast as the top bit. mV121Flag zeroes byte 3 rather than setting a bit.
	 */
	public static byte[] formatCC33CX_10WIFI(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean flipFlag, boolean recordFlag, boolean expFlag, boolean centerFlag, boolean mV121Flag)
	{
		byte[] controlData = new byte[8];
		int level5 = 0;
		if (recordFlag)
		{
			level5 |= 0x01;
		}
		if (expFlag)
		{
			level5 |= 0x02;
		}
		if (centerFlag)
		{
			level5 |= 0x40;
		}
		if (flipFlag)
		{
			level5 |= 0x80;
		}
		if (mV121Flag)
		{
			axisZ1 = 0;
		}
		controlData[0] = (byte) 0xCC;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x33;
		return controlData;
	}

	/**
	 * Twelve-byte framing: header 0xAA 0x55 0x61, axes and level in bytes 3 to 7, the XOR of those
	 * five in byte 8, then 0x00 and 0x33 in bytes 9 and 10, and an additive check in byte 11.
	 */
	private static byte[] buildAa55Packet(int axisX1, int axisY1, int axisZ1, int axisZ2, int level)
	{
		byte[] controlData = new byte[12];
		controlData[0] = (byte) 0xAA;
		controlData[1] = (byte) 0x55;
		controlData[2] = (byte) 0x61;
		controlData[3] = (byte) axisX1;
		controlData[4] = (byte) axisY1;
		controlData[5] = (byte) (axisZ1 & 0xFF);
		controlData[6] = (byte) axisZ2;
		controlData[7] = (byte) level;
		controlData[8] = (byte) (controlData[3] ^ controlData[4] ^ controlData[5] ^ controlData[6] ^ controlData[7]);//xor
		controlData[8] = (byte) (controlData[8] & 0xFF);
		controlData[9] = (byte) 0x00;
		controlData[10] = (byte) 0x33;
		// Byte 11 is the sum of bytes 0 to 10 kept to eight bits. Java adds the sign-extended byte
		// values, but the low eight bits match an unsigned sum. Example: four axes of 0x80 and
		// level 0 make the XOR 0x00, and 0xAA+0x55+0x61+4*0x80+0x33 = 0x393, so byte 11 is 0x93.
		controlData[11] = (byte) (controlData[0] + controlData[1] + controlData[2] + controlData[3] + controlData[4] + controlData[5] + controlData[6] + controlData[7] + controlData[8] + controlData[9] + controlData[10]);//ADD
		controlData[11] = (byte) (controlData[11] & 0xFF);
		return controlData;
	}

	/**
	 * Identical to buildCc33Packet except for the 0x66 header and the 0x99 trailer; the XOR covers
	 * the same bytes 1 to 5.
	 */
	private static byte[] build6699Packet(int axisX1, int axisY1, int axisZ1, int axisZ2, int level)
	{
		byte[] controlData = new byte[8];
		controlData[0] = (byte) 0x66;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level;
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x99;
		return controlData;
	}


	/**
	 * Here isRightLeftMovementEnabled sets flag bit 0x01 and leaves byte 3 alone, unlike the CX
	 * builders, which zero that byte; recordFlag is 0x02 and centerFlag is 0x80.
	 */
	public static byte[] formatCC33_TRNDLABS(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean centerFlag, boolean isRightLeftMovementEnabled, boolean recordFlag)
	{
		byte[] controlData = new byte[8];
		byte level5 = 0;
		if (recordFlag)
		{
			level5 |= 0x02;
		}
		if (isRightLeftMovementEnabled)
		{
			level5 |= 0x01;
		}
		if (centerFlag)
		{
			level5 |= 0x80;
		}
		controlData[0] = (byte) 0xCC;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x33;
		return controlData;
	}

	/**
	 * Only one flag exists: isUpDown sets bit 0x10, and every other bit of byte 5 is zero.
	 */
	public static byte[] format6699HD_UFO(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isUpDown)
	{
		byte[] controlData = new byte[8];
		byte level5 = 0;
		if (isUpDown)
		{
			level5 |= 0x10;
		}
		controlData[0] = (byte) 0x66;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x99;
		return controlData;
	}

	/**
	 * Flag bits are recordFlag 0x02, captureFlag 0x04 and isFrogModelu 0x08; the axes pass through
	 * unchanged.
	 */
	public static byte[] format6699Video_Copter(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean recordFlag, boolean captureFlag, boolean isFrogModelu)
	{
		byte[] controlData = new byte[8];
		byte level5 = 0;
		if (recordFlag)
		{
			level5 |= 0x02;
		}
		if (isFrogModelu)
		{
			level5 |= 0x08;
		}
		if (captureFlag)
		{
			level5 |= 0x04;
		}

		controlData[0] = (byte) 0x66;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x99;
		return controlData;
	}

	/**
	 * Unlike the other 6699 builders, the flag byte starts from the caller's level and the
	 * booleans only add bits to it. A level that already has 0x02, 0x04 or 0x40 set keeps those
	 * bits even when the matching boolean is false. takeOffMode must be non-null with at least
	 * four elements, since all four are read on every call even when the first condition
	 * short-circuits.
	 */
	public static byte[] format6699GM(int axisX1, int axisY1, int axisZ1, int axisZ2, int level, boolean vlight, boolean highSpeed, boolean rightLeft, boolean eachRoundDirection, boolean[] takeOffMode)
	{
		byte[] controlData = new byte[8];
		int level5 = level;
		if (rightLeft)
		{
			level5 |= 0x04;
		}
		if (highSpeed)
		{
			level5 |= 0x02;
		}

		// eachRoundDirection zeroes byte 3 before the checksum instead of setting a bit.
		if (eachRoundDirection)
		{
			axisZ1 = 0;
		}

		// Bit 0x40 is set when vlight is on or when any takeoff mode is active, so the forced axis
		// values below always go out with 0x40 set.
		if (vlight || takeOffMode[0] || takeOffMode[1] || takeOffMode[2] || takeOffMode[3])
		{
			level5 |= 0x040;
		}
		// Takeoff modes overwrite X and Y with 0x01 or 0xFF. When two modes touch the same axis,
		// the later test wins: with modes 0 and 1 both true X ends as 0xFF, and with modes 2 and 3
		// both true Y ends as 0x01.
		if (takeOffMode[0])
		{
			axisX1 = 1;
		}
		if (takeOffMode[1])
		{
			axisX1 = 0xff;
		}
		if (takeOffMode[2])
		{
			axisY1 = 0xff;
		}
		if (takeOffMode[3])
		{
			axisY1 = 1;
		}

		controlData[0] = (byte) 0x66;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x99;
		return controlData;
	}

	/**
	 * rightLeft zeroes byte 3 rather than setting a bit; recordFlag is 0x02 and captureFlag is
	 * 0x04.
	 */
	public static byte[] format6699GX_UFO(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean recordFlag, boolean captureFlag, boolean rightLeft)
	{
		byte[] controlData = new byte[8];
		byte level5 = 0;
		if (rightLeft)
		{
			axisZ1 = 0;
		}

		if (recordFlag)
		{
			level5 |= 0x02;
		}
		if (captureFlag)
		{
			level5 |= 0x04;
		}
		controlData[0] = (byte) 0x66;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
		controlData[6] = (byte) (controlData[6] & 0xFF);
		controlData[7] = (byte) 0x99;
		return controlData;
	}

	/**
	 * Builds an eleven-byte CC/33 frame in its own byte order: Z1, Z2, mapped z0 trim, Y, X,
	 * mapped y0 trim, mapped x0 trim, flags, check, 0x33. The trims are first subtracted from the
	 * live axes, and each trim is also sent separately after mapping to 14..112.
	 */
	public static byte[] formatCC33GD(int axisX1, int axisY1, int axisZ1, int axisZ2, int x0, int z0, int y0, boolean isUpDown, boolean isFrontBack, boolean isFlip, boolean isUpDown2)
	{

		// X and Y values of exactly 0x01 or 0xFF are sent untrimmed; these are the same values
		// that the takeoff modes in format6699GM force. Any other value has its trim subtracted,
		// so X = 0x80 with x0 = 5 goes out as 0x7B.
		if (axisX1 != 0x01 && axisX1 != 0xFF)
		{
			axisX1 -= x0;
		}

		if (axisY1 != 0x01 && axisY1 != 0xFF)
		{
			axisY1 -= y0;
		}
		// Z2 is always trimmed with no 0x01/0xFF exception, and it takes z0 while Y takes y0. A
		// result below 0 or above 255 wraps when narrowed to a byte, unless the isUpDown2 remap
		// below moves it first.
		axisZ2 -= z0;

		// trim offsets mapped into the 14..112 range
		int tmpX1 = x0 > 0 ? (x0 + ZERO_OFFSET) * (SCALE_LIMIT - OUTPUT_OFFSET_HIGH) / AXIS1_MAX + OUTPUT_OFFSET_HIGH : (x0 + Math.abs(AXIS1_MIN)) * (OUTPUT_OFFSET_HIGH - OUTPUT_OFFSET_LOW)
				/ Math.abs(AXIS1_MIN) + OUTPUT_OFFSET_LOW;
		// A positive trim is scaled by 48 over the axis maximum and 64 is added; a zero or
		// negative trim is shifted up by the axis minimum, scaled by 50 and 14 is added. For x0:
		// 43 gives 112, 10 gives 480/43 = 11 (truncated) plus 64 = 75, 0 gives 64 and -43 gives
		// 14. Trims outside the AXIS bounds map outside 14..112.
		int tmpY1 = z0 > 0 ? (z0 + ZERO_OFFSET) * (SCALE_LIMIT - OUTPUT_OFFSET_HIGH) / AXIS2_MAX + OUTPUT_OFFSET_HIGH : (z0 + Math.abs(AXIS2_MIN)) * (OUTPUT_OFFSET_HIGH - OUTPUT_OFFSET_LOW)
				/ Math.abs(AXIS2_MIN) + OUTPUT_OFFSET_LOW;
		// tmpY1 comes from z0 with the AXIS2 bounds and is placed in byte 3, and tmpZ1 comes from
		// y0 with the AXIS3 bounds and goes in byte 6. For z0, 47 maps to 47*48/47+64 = 112 and
		// -46 maps to 14.
		int tmpZ1 = y0 > 0 ? (y0 + ZERO_OFFSET) * (SCALE_LIMIT - OUTPUT_OFFSET_HIGH) / AXIS3_MAX + OUTPUT_OFFSET_HIGH : (y0 + Math.abs(AXIS3_MIN)) * (OUTPUT_OFFSET_HIGH - OUTPUT_OFFSET_LOW)
				/ Math.abs(AXIS3_MIN) + OUTPUT_OFFSET_LOW;

		byte level5 = 0;
		if (isUpDown)
		{
			// isUpDown sets the whole low nibble 0x0F, not a single bit; front/back is 0x40 and
			// flip is 0x20.
			level5 |= 0x0F;
		}
		if (isFrontBack)
		{
			level5 |= 0x40;
		}
		if (isFlip)
		{
			level5 |= 0x20;
		}
		if (isUpDown2)
		{
			// isUpDown2 pulls Z2 toward the middle: a value strictly between 68 and 188 becomes
			// 128, a value below 68 gains 60, and a value above 188 loses 60. So 100 becomes 128,
			// 30 becomes 90 and 200 becomes 140; exactly 68 or 188 matches no branch and passes
			// through.
			if (axisZ2 > 60 + 8 && axisZ2 < 188)
			{
				axisZ2 = 128;
			}
			else if (axisZ2 < 60 + 8)
			{
				axisZ2 += 0x3C;
			}
			else if (axisZ2 > 188)
			{
				axisZ2 -= 0x3C;
			}
		}
		byte[] controlData = new byte[11];
		controlData[0] = (byte) 0xCC;
		controlData[1] = (byte) (axisZ1 & 0xFF);
		controlData[2] = (byte) axisZ2;
		controlData[3] = (byte) tmpY1;
		controlData[4] = (byte) axisY1;
		controlData[5] = (byte) axisX1;
		controlData[6] = (byte) tmpZ1;
		controlData[7] = (byte) tmpX1;
		controlData[8] = level5;
		// The check is 0xFF minus the sum of bytes 1 to 8, narrowed, so the low byte of that sum
		// plus the check equals 0xFF. Example: if bytes 1 to 8 sum to 0x240, the low byte 0x40
		// gives a check of 0xBF.
		controlData[9] = (byte) (0xFF - (controlData[5] + controlData[6] + controlData[7] + controlData[8] + controlData[4] + controlData[3] + controlData[2] + controlData[1]));
		controlData[10] = (byte) 0x33;
		return controlData;
	}

	/**
	 * Applies the same trim subtraction and 14..112 mapping as formatCC33GD, but keeps the usual
	 * axis order in bytes 1 to 4 and puts flags in byte 5. The mapped trims for z0, x0 and y0
	 * follow in bytes 6 to 8, and the check is an XOR of bytes 1 to 8 rather than a complemented
	 * sum.
	 */
	public static byte[] formatCC33ABE_720P_UFO(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isUpDown1, int x0, int z0, int y0, boolean isUpDown2, boolean isLeftRightUpDown, boolean isFlip, boolean isUpDown3, boolean isLeftRightUpDown2, boolean isLeftRightUpDown3)
	{

		if (axisX1 != 0x01 && axisX1 != 0xFF)
		{
			axisX1 -= x0;
		}

		if (axisY1 != 0x01 && axisY1 != 0xFF)
		{
			axisY1 -= y0;
		}
		axisZ2 -= z0;

		int tmpX1 = x0 > 0 ? (x0 + ZERO_OFFSET) * (SCALE_LIMIT - OUTPUT_OFFSET_HIGH) / AXIS1_MAX + OUTPUT_OFFSET_HIGH : (x0 + Math.abs(AXIS1_MIN)) * (OUTPUT_OFFSET_HIGH - OUTPUT_OFFSET_LOW)
				/ Math.abs(AXIS1_MIN) + OUTPUT_OFFSET_LOW;
		int tmpY1 = z0 > 0 ? (z0 + ZERO_OFFSET) * (SCALE_LIMIT - OUTPUT_OFFSET_HIGH) / AXIS2_MAX + OUTPUT_OFFSET_HIGH : (z0 + Math.abs(AXIS2_MIN)) * (OUTPUT_OFFSET_HIGH - OUTPUT_OFFSET_LOW)
				/ Math.abs(AXIS2_MIN) + OUTPUT_OFFSET_LOW;
		int tmpZ1 = y0 > 0 ? (y0 + ZERO_OFFSET) * (SCALE_LIMIT - OUTPUT_OFFSET_HIGH) / AXIS3_MAX + OUTPUT_OFFSET_HIGH : (y0 + Math.abs(AXIS3_MIN)) * (OUTPUT_OFFSET_HIGH - OUTPUT_OFFSET_LOW)
				/ Math.abs(AXIS3_MIN) + OUTPUT_OFFSET_LOW;

		// Each of the seven booleans owns one bit from 0x01 to 0x40, so 0x80 is always clear.
		byte level5 = 0;
		if (isUpDown3)
		{
			level5 |= 0x01;
		}
		if (isFlip)
		{
			level5 |= 0x02;
		}
		if (isLeftRightUpDown)
		{
			level5 |= 0x04;
		}
		if (isUpDown1)
		{
			level5 |= 0x08;
		}
		if (isLeftRightUpDown3)
		{
			level5 |= 0x10;
		}
		if (isLeftRightUpDown2)
		{
			level5 |= 0x20;
		}
		if (isUpDown2)
		{
			level5 |= 0x40;
		}

		byte[] controlData = new byte[11];
		controlData[0] = (byte) 0xCC;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) tmpY1;
		controlData[7] = (byte) tmpX1;
		controlData[8] = (byte) tmpZ1;
		controlData[9] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5] ^ controlData[6] ^ controlData[7] ^ controlData[8]);
		controlData[10] = (byte) 0x33;
		return controlData;
	}

	/**
	 * Ten-byte frame: four axes, the flag byte, a two-byte heading derived from centerGyrox, the
	 * XOR of bytes 1 to 7, and 0x33. The flags use bits 0x02 to 0x40, leaving 0x01 and 0x80 clear.
	 */
	public static byte[] formatCC33ABE_UFO(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isLeftRightMove, float centerGyrox, boolean isBalance, boolean recordFlag, boolean isUpDown, boolean isCycle, boolean captureFlag)
	{
		byte level5 = 0;
		if (isCycle)
		{
			level5 |= 0x02;
		}
		if (isUpDown)
		{
			level5 |= 0x04;
		}
		if (captureFlag)
		{
			level5 |= 0x08;
		}
		if (isBalance)
		{
			level5 |= 0x10;
		}
		if (isLeftRightMove)
		{
			level5 |= 0x20;
		}
		if (recordFlag)
		{
			level5 |= 0x40;
		}
		// heading sent as 359 - angle, low byte then high byte
		int axisX2 = (int) ((720.0f + centerGyrox) % 360.0f);
		// Adding 720 before the modulo keeps the result non-negative for any centerGyrox from -720
		// upward, and the int cast truncates, so both the angle and the value sent fall in 0..359.
		// Examples: -90 gives 630 % 360 = 270 and then 89 (bytes 0x59, 0x00); 0 gives 0 and then
		// 359 (bytes 0x67, 0x01).
		axisX2 = 359 - axisX2;
		byte[] controlData = new byte[10];
		controlData[0] = (byte) 0xCC;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = level5;
		controlData[6] = (byte) ((axisX2 & 0xff) >> 0);
		controlData[7] = (byte) ((axisX2 & 0xff00) >> 8);
		controlData[8] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5] ^ controlData[6] ^ controlData[7]);
		controlData[8] = (byte) (controlData[8] & 0xFF);
		controlData[9] = (byte) 0x33;
		return controlData;
	}

	/**
	 * Uses the same trim handling, trim mapping, byte layout and XOR check as
	 * formatCC33ABE_720P_UFO; only the mapping of booleans to flag bits differs, with
	 * isFixedHeight at 0x01 and isUpDown at 0x40.
	 */
	public static byte[] formatCC33HISKY(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isLeftRightMove, int x0, int z0, int y0, boolean isUpDown, boolean isDropO2, boolean isLeftRightUpDown, boolean isFixedHeight, boolean isDropO, boolean isDropO1)
	{
		if (axisX1 != 0x01 && axisX1 != 0xFF)
		{
			axisX1 -= x0;
		}

		if (axisY1 != 0x01 && axisY1 != 0xFF)
		{
			axisY1 -= y0;
		}
		axisZ2 -= z0;

		int tmpX1 = x0 > 0 ? (x0 + ZERO_OFFSET) * (SCALE_LIMIT - OUTPUT_OFFSET_HIGH) / AXIS1_MAX + OUTPUT_OFFSET_HIGH : (x0 + Math.abs(AXIS1_MIN)) * (OUTPUT_OFFSET_HIGH - OUTPUT_OFFSET_LOW)
				/ Math.abs(AXIS1_MIN) + OUTPUT_OFFSET_LOW;
		int tmpY1 = z0 > 0 ? (z0 + ZERO_OFFSET) * (SCALE_LIMIT - OUTPUT_OFFSET_HIGH) / AXIS2_MAX + OUTPUT_OFFSET_HIGH : (z0 + Math.abs(AXIS2_MIN)) * (OUTPUT_OFFSET_HIGH - OUTPUT_OFFSET_LOW)
				/ Math.abs(AXIS2_MIN) + OUTPUT_OFFSET_LOW;
		int tmpZ1 = y0 > 0 ? (y0 + ZERO_OFFSET) * (SCALE_LIMIT - OUTPUT_OFFSET_HIGH) / AXIS3_MAX + OUTPUT_OFFSET_HIGH : (y0 + Math.abs(AXIS3_MIN)) * (OUTPUT_OFFSET_HIGH - OUTPUT_OFFSET_LOW)
				/ Math.abs(AXIS3_MIN) + OUTPUT_OFFSET_LOW;

		byte level5 = 0;
		if (isFixedHeight)
		{
			level5 |= 0x01;
		}
		if (isLeftRightUpDown)
		{
			level5 |= 0x02;
		}
		if (isDropO2)
		{
			level5 |= 0x04;
		}
		if (isLeftRightMove)
		{
			level5 |= 0x08;
		}
		if (isDropO1)
		{
			level5 |= 0x10;
		}
		if (isDropO)
		{
			level5 |= 0x20;
		}
		if (isUpDown)
		{
			level5 |= 0x40;
		}

		byte[] controlData = new byte[11];
		controlData[0] = (byte) 0xCC;
		controlData[1] = (byte) axisX1;
		controlData[2] = (byte) axisY1;
		controlData[3] = (byte) (axisZ1 & 0xFF);
		controlData[4] = (byte) axisZ2;
		controlData[5] = (byte) level5;
		controlData[6] = (byte) tmpY1;
		controlData[7] = (byte) tmpX1;
		controlData[8] = (byte) tmpZ1;
		controlData[9] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5] ^ controlData[6] ^ controlData[7] ^ controlData[8]);
		controlData[10] = (byte) 0x33;
		return controlData;
	}


    /**
     * Alternates between the 0x66/0x99 and 0xCC/0x33 framing on each call.
     */
    public static byte[] formatCC33_LS(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isLeftRightUpDown, boolean isCycle, gxSelectUFOActivity.ControlParameter controlParameter, boolean isRightLeftMovementEnabled) {
        // changePack stays false, so the update at the end reduces to flipping alternateHeader.
        // The first call after class load sends 0x66/0x99, the next 0xCC/0x33, and so on. Flag
        // bits are 0x01 and 0x02 from the booleans, 0x04 for SIXTY and 0x08 for HUNDRED, with no
        // bit for any other ControlParameter value.
        boolean changePack = false;
        byte[] controlData = new byte[8];
        byte level5 = 0;
        if (isLeftRightUpDown) {
            level5 |= 0x01;
        }
        if (isCycle) {
            level5 |= 0x02;
        }
        if (gxSelectUFOActivity.ControlParameter.SIXTY == controlParameter) {
            level5 |= 0x04;
        }
        if (gxSelectUFOActivity.ControlParameter.HUNDRED == controlParameter) {
            level5 |= 0x08;
        }
        if (isRightLeftMovementEnabled) {
            axisZ1 = 0;
        }
        if (!alternateHeader) {
            controlData[0] = (byte) 0x66;
            controlData[1] = (byte) axisX1;
            controlData[2] = (byte) axisY1;
            controlData[3] = (byte) (axisZ1 & 0xFF);
            controlData[4] = (byte) axisZ2;
            controlData[5] = (byte) level5;
            controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
            controlData[6] = (byte) (controlData[6] & 0xFF);
            controlData[7] = (byte) 0x99;
        } else {
            controlData[0] = (byte) 0xCC;
            controlData[1] = (byte) axisX1;
            controlData[2] = (byte) axisY1;
            controlData[3] = (byte) (axisZ1 & 0xFF);
            controlData[4] = (byte) axisZ2;
            controlData[5] = (byte) level5;
            controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
            controlData[6] = (byte) (controlData[6] & 0xFF);
            controlData[7] = (byte) 0x33;
        }
        // Because the flag is static, frames built for different callers share one alternation, so
        // a single caller sees strict alternation only if it is the sole user.
        alternateHeader = !alternateHeader ? true : changePack;
        return controlData;
    }

    /**
     * takeOffMode must be non-null with at least four elements; all four are read on every call.
     */
    public static byte[] format6699_JJRC(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isLeftRightUpDown, boolean isCycle, gxSelectUFOActivity.ControlParameter controlParameter, boolean isRightLeftMovementEnabled, boolean level5B4, boolean captureFlag, boolean recordFlag, boolean[] takeOffMode) {
        byte[] controlData = new byte[8];
        byte level5 = 0;
        if (isLeftRightUpDown) {
            level5 |= 0x02;
        }
        if (isCycle) {
            level5 |= 0x04;
        }
        // captureFlag sets both 0x10 and 0x20, and level5B4 sets 0x20 alone, so 0x20 is on
        // whenever either one is true.
        if (captureFlag) {
            level5 |= 0x10;
            level5 |= 0x20;
        }
        if (level5B4) {
            level5 |= 0x20;
        }
        if (isRightLeftMovementEnabled) {
            axisZ1 = 0;
        }
        // Record or any takeoff mode sets 0x40. The takeoff overrides follow the same precedence
        // as format6699GM: mode 1 beats mode 0 for X, and mode 3 beats mode 2 for Y.
        if (recordFlag || takeOffMode[0] || takeOffMode[1] || takeOffMode[2] || takeOffMode[3]) {
            level5 |= 0x40;
        }
        if (takeOffMode[0]) {
            axisX1 = 1;
        }
        if (takeOffMode[1]) {
            axisX1 = 0xff;
        }
        if (takeOffMode[2]) {
            axisY1 = 0xff;
        }
        if (takeOffMode[3]) {
            axisY1 = 1;
        }
        controlData[0] = (byte) 0x66;
        controlData[1] = (byte) axisX1;
        controlData[2] = (byte) axisY1;
        controlData[3] = (byte) (axisZ1 & 0xFF);
        controlData[4] = (byte) axisZ2;
        controlData[5] = (byte) level5;
        controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
        controlData[6] = (byte) (controlData[6] & 0xFF);
        controlData[7] = (byte) 0x99;
        return controlData;
    }

    /**
     * Plain 6699 frame with two flag bits: isLeftRightUpDown 0x01 and isCycle 0x02.
     */
    public static byte[] format6699FLT(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isLeftRightUpDown, boolean isCycle) {
        byte[] controlData = new byte[8];
        byte level5 = 0;
        if (isCycle) {
            level5 |= 0x02;
        }
        if (isLeftRightUpDown) {
            level5 |= 0x01;
        }
        controlData[0] = (byte) 0x66;
        controlData[1] = (byte) axisX1;
        controlData[2] = (byte) axisY1;
        controlData[3] = (byte) (axisZ1 & 0xFF);
        controlData[4] = (byte) axisZ2;
        controlData[5] = (byte) level5;
        controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
        controlData[6] = (byte) (controlData[6] & 0xFF);
        controlData[7] = (byte) 0x99;
        return controlData;
    }

    /**
     * throttle, direction, elevator and aile fill bytes 1 to 4 exactly as the axes do in the other
     * builders. isCycle sets both 0x10 and 0x20, so while it is on, isLeftRightUpDown adds
     * nothing: both true gives 0x30, the same as isCycle alone.
     */
    public static byte[] formatCC33XINXUN(int throttle, int direction, int elevator, int aile, boolean isLeftRightUpDown, boolean isCycle) {
        byte[] controlData = new byte[8];
        byte level5 = 0;
        if (isLeftRightUpDown) {
            level5 |= 0x20;
        }
        if (isCycle) {
            level5 |= 0x10;
            level5 |= 0x20;
        }
        controlData[0] = (byte) 0xCC;
        controlData[1] = (byte) throttle;
        controlData[2] = (byte) direction;
        controlData[3] = (byte) (elevator & 0xFF);
        controlData[4] = (byte) aile;
        controlData[5] = (byte) level5;
        controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
        controlData[6] = (byte) (controlData[6] & 0xFF);
        controlData[7] = (byte) 0x33;
        return controlData;
    }

    /**
     * Uses the same frame and cycle bits as the method above, plus isVLight at 0x02 and
     * captureFlag at 0x04; for example, isVLight with isCycle gives a flag byte of 0x32.
     */
    public static byte[] formatCC33XINXUN_FPV(int throttle, int direction, int elevator, int aile, boolean isLeftRightUpDown, boolean isCycle, boolean isVLight, boolean captureFlag) {
        byte[] controlData = new byte[8];
        byte level5 = 0;
        if (isVLight) {
            level5 |= 0x02;
        }
        if (captureFlag) {
            level5 |= 0x04;
        }
        if (isLeftRightUpDown) {
            level5 |= 0x20;
        }
        if (isCycle) {
            level5 |= 0x10;
            level5 |= 0x20;
        }
        controlData[0] = (byte) 0xCC;
        controlData[1] = (byte) throttle;
        controlData[2] = (byte) direction;
        controlData[3] = (byte) (elevator & 0xFF);
        controlData[4] = (byte) aile;
        controlData[5] = (byte) level5;
        controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
        controlData[6] = (byte) (controlData[6] & 0xFF);
        controlData[7] = (byte) 0x33;
        return controlData;
    }

    /**
     * isRightLeftMovementEnabled sets bit 0x02 here instead of zeroing byte 3; the other bits are
     * level5B4 0x04, isLeftRightUpDown 0x08 and isCycle 0x10.
     */
    public static byte[] format6699GX_SD_UFO(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isLeftRightUpDown, boolean isCycle, boolean level5B4, boolean isRightLeftMovementEnabled) {
        byte[] controlData = new byte[8];
        byte level5 = 0;
        if (isLeftRightUpDown) {
            level5 |= 0x08;
        }
        if (isCycle) {
            level5 |= 0x10;
        }
        if (level5B4) {
            level5 |= 0x04;
        }
        if (isRightLeftMovementEnabled) {
            level5 |= 0x02;
        }
        controlData[0] = (byte) 0x66;
        controlData[1] = (byte) axisX1;
        controlData[2] = (byte) axisY1;
        controlData[3] = (byte) (axisZ1 & 0xFF);
        controlData[4] = (byte) axisZ2;
        controlData[5] = (byte) level5;
        controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
        controlData[6] = (byte) (controlData[6] & 0xFF);
        controlData[7] = (byte) 0x99;
        return controlData;
    }

    /**
     * The seven booleans each fill one bit from 0x02 through 0x80, leaving 0x01 clear. captureFlag
     * owns the top bit, which makes a negative Java byte but is sent as 0x80.
     */
    public static byte[] format6699Exploration_UFO(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean level5Mark7, boolean level5Mark1, boolean isRightLeftMovementEnabled, boolean isLeftRightUpDown, boolean isUpDownRollOverSetting, boolean extend, boolean captureFlag) {
        byte[] controlData = new byte[8];
        byte level5 = 0;
        if (isLeftRightUpDown) {
            level5 |= 0x02;
        }
        if (isRightLeftMovementEnabled) {
            level5 |= 0x04;
        }
        if (isUpDownRollOverSetting) {
            level5 |= 0x08;
        }
        if (extend) {
            level5 |= 0x10;
        }
        if (level5Mark7) {
            level5 |= 0x20;
        }
        if (level5Mark1) {
            level5 |= 0x40;
        }
        if (captureFlag) {
            level5 |= 0x80;
        }
        controlData[0] = (byte) 0x66;
        controlData[1] = (byte) axisX1;
        controlData[2] = (byte) axisY1;
        controlData[3] = (byte) (axisZ1 & 0xFF);
        controlData[4] = (byte) axisZ2;
        controlData[5] = (byte) level5;
        controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
        controlData[6] = (byte) (controlData[6] & 0xFF);
        controlData[7] = (byte) 0x99;
        return controlData;
    }

    /**
     * captureFlag zeroes byte 3 instead of setting a flag bit, so the XOR check is taken with Z1
     * as zero; the flag bits are 0x02 and 0x04.
     */
    public static byte[] format6699Jamara_F1_X(int axisX1, int axisY1, int axisZ1, int axisZ2, boolean isLeftRightUpDown, boolean isCycle, boolean captureFlag) {
        byte[] controlData = new byte[8];
        byte level5 = 0;
        if (isLeftRightUpDown) {
            level5 |= 0x02;
        }
        if (isCycle) {
            level5 |= 0x04;
        }
        if (captureFlag) {
            axisZ1 = 0;
        }
        controlData[0] = (byte) 0x66;
        controlData[1] = (byte) axisX1;
        controlData[2] = (byte) axisY1;
        controlData[3] = (byte) (axisZ1 & 0xFF);
        controlData[4] = (byte) axisZ2;
        controlData[5] = (byte) level5;
        controlData[6] = (byte) (controlData[1] ^ controlData[2] ^ controlData[3] ^ controlData[4] ^ controlData[5]);
        controlData[6] = (byte) (controlData[6] & 0xFF);
        controlData[7] = (byte) 0x99;
        return controlData;
    }
}
