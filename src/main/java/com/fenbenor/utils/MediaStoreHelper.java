/*
 * Stores, loads, checks and deletes media files in the app's private files directory, building
 * every path as that directory plus "/" plus a bare file name. Data arrives as a byte array or a
 * stream, and the stream copy can report each chunk to an OnSaveInputStream listener. clearCache
 * empties the directory recursively, and calculateInSampleSize turns decoded bounds into a
 * downsampling factor for BitmapFactory.
 */
package com.fenbenor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fenbenor.utils.log.Log;
import com.lanteren.android.helper.DeleteFileHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreHelper {

	/**
	 * Receives the byte count of each chunk written by saveMedia, so a caller can total them for
	 * progress.
	 */
	public interface OnSaveInputStream {
		public void read(int len);
	}

	public static String getStorePath(Context context) {		
		return context.getFilesDir().getPath();
	}

	public static String getStorePath(Context context, String fileName) {
		return getStorePath(context) + "/" + fileName;
	}

	public static boolean existFile(Context context, String fileString) {
		String filePathString = getStorePath(context) + "/" + fileString;
		File f = new File(filePathString);
		if (!f.exists()) {
			Log.v("File " + filePathString + " does not exist");
		}

		return f.exists();
	}
	
	/**
	 * Returns the URLs whose stored file is missing, in input order. Each URL is mapped to its
	 * file name by UTF-8 URL-encoding with spaces as "%20", so files must have been saved under
	 * that same encoded name.
	 */
	public static List<String> removeExistingFiles(Context mContext, List<String> urls) {
		List<String> result = new ArrayList<String>();
		for (String url : urls) {
			String normalized = java.net.URLEncoder.encode(url, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20"); // as UrlHelper.urlEncode, which needs the Apache HTTP client
			if (!existFile(mContext, normalized)) {
				result.add(url);
			}
		}
		return result;
	}	

	/**
	 * File.length gives 0 when the file does not exist, so a missing file and an empty one look
	 * the same here.
	 */
	public static long getFileSize(Context context, String fileString) {
		String filePathString = getStorePath(context) + "/" + fileString;
		File f = new File(filePathString);

		return f.length();
	}

	public static boolean saveBitmap(Context context, byte[] data, String fileName) {
		boolean ret = false;

		if (data == null || fileName == null) {
			return ret;
		}

		String path = getStorePath(context);
		File photo = new File(path, fileName);

		try (FileOutputStream fos = new FileOutputStream(photo.getPath())) {
			fos.write(data);
		} catch (IOException e) {
			Log.e("Exception in photoCallback", e);
		}

		ret = true;
		return ret;
	}

	/*
	 * Load image
	 */
	public static Bitmap loadBitmap(Context context, String fileName, BitmapFactory.Options options) {
		String pathName = getStorePath(context) + "/" + fileName;
		return BitmapFactory.decodeFile(pathName, options);
	}
	
	/**
	 * The name is resolved against the store directory, so it must be relative to it.
	 */
	public static boolean deleteMedia(Context context, String fileName) {
		String pathName = getStorePath(context) + "/" + fileName;
		File f = new File(pathName);
		return DeleteFileHelper.deleteFile(f);		
	}

	/**
	 * Returns true only after the whole array has been written; a null argument or a failure to
	 * open or write gives false.
	 */
	public static boolean saveMedia(Context context, byte[] data, String fileName) {
		boolean ret = false;

		if (data == null || fileName == null) {
			return ret;
		}
		
		String pathName = getStorePath(context) + "/" + fileName;
		try (FileOutputStream out = new FileOutputStream(pathName)) {
			out.write(data);
			
			Log.v(fileName + " has saved to locale: " + pathName);
			
			ret = true;
		} catch (FileNotFoundException e) {
			Log.e("FileNotFoundException", e);
		} catch (IOException e) {
			Log.e("IOException", e);
		}

		return ret;
	}

	public static boolean saveMedia(Context context, InputStream data, String fileName) {
		return saveMedia(context, data, fileName, null);
	}

	/*
	 * Copies the stream into the store, reporting each chunk read to the
	 * listener if one is given.
	 */
	public static boolean saveMedia(Context context, InputStream data, String fileName,
			OnSaveInputStream readerListener) {
		boolean ret = false;

		if (data == null || fileName == null) {
			return ret;
		}

		String pathName = getStorePath(context) + "/" + fileName;
		Log.v("Saving " + fileName + " into " + pathName);
		File f = new File(pathName);

		// Chunks of at most 1024 bytes are written and reported, so the listener sees values
		// between 1 and 1024.
		BufferedInputStream inStream = new BufferedInputStream(data, 1024);
		FileOutputStream outStream;
		try {
			outStream = new FileOutputStream(f);
		} catch (FileNotFoundException e) {
			Log.e("FileNotFoundException", e);
			return ret;
		}
		byte[] buff = new byte[1024];

		int len = 0;
		try {
			while ((len = inStream.read(buff)) != -1) {
				outStream.write(buff, 0, len);
				if (readerListener != null) {
					readerListener.read(len);
				}
			}
		} catch (IOException e) {
			Log.e("IOException", e);
			try {
				outStream.close();
			} catch (IOException closeException) {
				Log.e("IOException", closeException);
			}
			return ret;
		}

		Log.v("Done");
		
		try {
			outStream.flush();
			outStream.close();
			inStream.close();
		} catch (IOException e) {
			Log.e("IOException", e);
			return ret;
		}
		
		// This existence check only logs; it does not change the return value.
		if (existFile(context, fileName) == false) {
			Log.v("FS> File should have saved but hasn't: " + fileName);
		} else {
			Log.v("FS> File saved properly: " + fileName);
		}
		
		ret = true;
		return ret;
	}

	/*
	 * Clear file from cache
	 */
	public static void clearCache(Context context) {
		File folder = new File(getStorePath(context));
		android.util.Log.v("nsync", "files cnt: " + folder.list().length);
		deleteFolder(folder);
		android.util.Log.v("nsync", "files cnt: " + folder.list().length);
	}

	/*
	 * Delete the files inside a folder, recursing into subfolders
	 */
	private static void deleteFolder(File folder) {
		File[] files = folder.listFiles();
		if (files != null) {
			for (File f : files) {
				if (!f.isDirectory()) {
					DeleteFileHelper.deleteFile(f);
				} else {
					deleteFolder(f);
				}
			}
		}
	}
	
	/*
	 * Return to value of inSampleSize
	 */
	public static int calculateInSampleSize(
			BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// Raw height and width of image
		final int height = options.outHeight;
		final int width = options.outWidth;
		
	    float scaleFactor = 1 / Math.min(
	    		((float)reqWidth / (float)width),
	    		((float)reqHeight / (float)height));
		
		int inSampleSize = (int) Math.ceil(scaleFactor);
		Log.v("inSampleSize = " + inSampleSize);
		return inSampleSize;
	}	
}
