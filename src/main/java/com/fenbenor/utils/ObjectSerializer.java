/*
 * Converts a Serializable to text for storage and back. The Java serialization bytes are written
 * as two letters from 'a' to 'p' per byte, one letter for each 4-bit half, and deserialize
 * reverses these steps, so it reads only strings that serialize produced.
 */
package com.fenbenor.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable into a hex string (for SharedPreferences) and back.
 */
public class ObjectSerializer {

	public static String serialize(Serializable obj) throws IOException {
		// null gives the empty string, and deserialize turns that back into null.
		if (obj == null) return "";
		ByteArrayOutputStream serialObj = new ByteArrayOutputStream();
		ObjectOutputStream objStream = new ObjectOutputStream(serialObj);
		objStream.writeObject(obj);
		objStream.close();
		StringBuilder sb = new StringBuilder();
		for (byte b : serialObj.toByteArray()) {
			// The high half comes first: byte 0x3C becomes 'd' (3), then 'm' (12).
			sb.append((char) ('a' + ((b >> 4) & 0xF))).append((char) ('a' + (b & 0xF)));
		}
		return sb.toString();
	}

	public static Object deserialize(String str) throws IOException, ClassNotFoundException {
		if (str == null || str.length() == 0) return null;
		byte[] bytes = new byte[str.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) (((str.charAt(i * 2) - 'a') << 4) + (str.charAt(i * 2 + 1) - 'a'));
		}
		ObjectInputStream objStream = new ObjectInputStream(new ByteArrayInputStream(bytes));
		return objStream.readObject();
	}
}
