/*
 * Reads signed Java integers as unsigned values by masking them after widening.
 */
package com.android.wiimu.utils;

public class UnsignedUtils {
	
	/**
	 * 获得无符号8位int
	 */
	public static int getUnsignedByte (byte i8) {
		// e.g. (byte)-1 becomes 255.
		return ( i8 & 0xFF );
	}
	
	/**
	 * 获得无符号8位char
	 */
	public static int getUnsignedChar (byte ic) {
		return ( ic & 0xFF );
	}
	
	/**
	 * 获得无符号16位int
	 */
	public static int getUnsignedShort (short i16) {
		return ( i16 & 0xFFFF );
	}
	
	/**
	 * 获得无符号32位long
	 */
	public static long getUnsignedInt (int i32) {
		return ( i32 & 0xFFFFFFFFL );
	}
	
	/**
	 * 将int转换为long
	 */
	public static long getUnsignedLong (int i32) {
		// This widens with sign extension, so -1 stays -1.
		return (long) i32;
	}
}
