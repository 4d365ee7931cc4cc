package com.lanteren.android.helper;

import java.io.File;

/**
 * Deletes a stored media file.
 */
public class DeleteFileHelper {

	public static boolean deleteFile(File file) {
		return file != null && file.exists() && file.delete();
	}
}
