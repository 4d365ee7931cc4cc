/*
 * Converts text, images and byte streams into encoded string forms: HTML escaping, Base64 text of
 * images and lowercase hex MD5 digests. Image input is decoded into a Bitmap and re-compressed as
 * JPEG at quality 100 before being encoded or hashed, so results depend on those re-encoded bytes
 * rather than on the file's own bytes. The File overloads delegate to the Bitmap overloads, and
 * md5(byte[]) delegates to md5(InputStream). Failures are swallowed and reported as an empty
 * string, or as null from convertToByte.
 */
package com.fenbenor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.fenbenor.utils.log.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import org.apache.commons.lang3.StringEscapeUtils;

public class EncodeHelper {

	public static final String SEP_SEMICOLON = ";";
	public static final String SEP_COMMA = ",";

	public static String htmlEncode(String string) {
		return TextUtils.htmlEncode(string);
	}

	/**
	 * Reverses htmlEncode through the HTML4 entity table, e.g. "&amp;" becomes "&".
	 */
	public static String htmlDecode(String string) {
		return StringEscapeUtils.unescapeHtml4(string);
	}

	/**
	 * Returns "" for a null file, an unreadable file or content BitmapFactory cannot decode, since
	 * a null bitmap also yields "".
	 */
	public static String getBase64(File file) {
		String result = "";
		if (file == null) {
			return result;
		}
		try (FileInputStream inputStream = new FileInputStream(file)) {
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			result = getBase64(bitmap);
		} catch (Exception e) {

		}
		return result;
	}

	/**
	 * Recycles the bitmap after encoding, so callers must not draw or reuse it once this returns.
	 * Base64.DEFAULT inserts line breaks into long output.
	 */
	public static String getBase64(Bitmap bitmap) {
		String result = "";
		if (bitmap == null) {
			return result;
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);			
			result = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
			
			
			if (bitmap != null) {
				bitmap.recycle();
			}

		} catch (Exception e) {
			Log.v("Error getBase64", e);
			result = "";
		}
		return result;
	}

	/**
	 * Hashes the JPEG re-encoding of the decoded image, not the raw file bytes; returns "" when
	 * the file is null or cannot be read or decoded.
	 */
	public static String md5(File file) {
		String result = "";
		if (file == null) {
			return result;
		}
		try (FileInputStream inputStream = new FileInputStream(file)) {
			Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
			result = md5(bitmap);
		} catch (Exception e) {

		}
		return result;
	}

	public static String md5(Bitmap bitmap) {
		String result = "";
		if (bitmap == null) {
			return result;
		}

		try {
			Log.d("===========bitmap: " +  bitmap);
			Log.d("===========bitmap w: " +  bitmap.getWidth());
			Log.d("===========bitmap h: " +  bitmap.getHeight());			
			MessageDigest md = MessageDigest.getInstance("MD5");
			// bitmap to byte[]
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			byte[] data = stream.toByteArray();
			InputStream fis = new ByteArrayInputStream(data);
			BufferedInputStream is = new BufferedInputStream(fis);
			byte[] dataBytes = new byte[1024];

			int nread = 0;
			while ((nread = is.read(dataBytes)) > 0) {
				md.update(dataBytes, 0, nread);
			}
			// Each of the 16 digest bytes becomes two hex digits, giving a 32-character lowercase
			// string.
			byte[] mdbytes = md.digest();

			// convert the byte to hex format
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mdbytes.length; i++) {
				// For a byte argument, %02x formats negative values as their unsigned form, so a
				// byte of -1 becomes "ff" rather than a sign-extended value.
				sb.append(String.format("%02x", mdbytes[i]));
			}
			result = sb.toString();
			stream.close();
			fis.close();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Returns "" for null data; otherwise gives the same result as md5(InputStream) over the same
	 * bytes.
	 */
	public static String md5(byte[] data) {
		String result = "";
		try {
			if (data == null) {
				return result;
			}
			MessageDigest md = MessageDigest.getInstance("MD5");
			InputStream fis = new ByteArrayInputStream(data);

			result = md5(fis);			
			fis.close();
		} catch (Exception e) {
		}
		return result;
	}	

	/**
	 * Reads the stream to its end in 2 KB chunks but does not close it; the caller keeps
	 * ownership. Any exception yields "".
	 */
	public static String md5(InputStream fis) {
		String result = "";
		try {
			if (fis == null) {
				return result;
			}
			MessageDigest md = MessageDigest.getInstance("MD5");
			BufferedInputStream is = new BufferedInputStream(fis);
			byte[] dataBytes = new byte[2 * 1024];

			int nread = 0;
			while ((nread = is.read(dataBytes)) > 0) {
				md.update(dataBytes, 0, nread);
			}
			byte[] mdbytes = md.digest();

			// convert the byte to hex format
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < mdbytes.length; i++) {
				sb.append(String.format("%02x", mdbytes[i]));
			}
			result = sb.toString();
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Buffers the whole stream in memory and leaves it open. Returns null instead of a partial
	 * array when reading fails or memory runs out.
	 */
	public static byte[] convertToByte(InputStream inputStream) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();

		int nRead;
		byte[] data = new byte[2 * 1024];
		byte[] dataOut = null;

		try {
			while ((nRead = inputStream.read(data, 0, data.length)) != -1) {
				buffer.write(data, 0, nRead);
			}

			buffer.flush();
			dataOut = buffer.toByteArray();
		} catch (IOException e) {
			Log.e("IOException", e);
		} catch (OutOfMemoryError e) {
			Log.e("OutOfMemoryError", e);
		}

		return dataOut;
	}
}
