package com.lanteren.android.webservices.data;

import android.content.Context;

import com.fenbenor.utils.MediaStoreHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * The media files of the synchronised data, stored under the URL-encoded form of their URL (as
 * LVMediaHelper reads them, through UrlHelper.urlEncode: spaces as %20).
 */
final class MediaResources {

	private MediaResources() {
	}

	/** Adds a non-empty URL to the download list once. */
	static void add(List<String> urlMedia, String url) {
		if (url != null && url.length() > 0 && !urlMedia.contains(url)) {
			urlMedia.add(url);
		}
	}

	/** Deletes the stored file of a URL; returns the bytes freed. */
	static long clear(Context ctx, String url) {
		if (url == null || url.length() == 0) {
			return 0;
		}
		String name;
		try {
			name = URLEncoder.encode(url, "utf-8").replace("+", "%20");
		} catch (UnsupportedEncodingException e) {
			return 0;
		}
		if (!MediaStoreHelper.existFile(ctx, name)) {
			return 0;
		}
		long size = MediaStoreHelper.getFileSize(ctx, name);
		return MediaStoreHelper.deleteMedia(ctx, name) ? size : 0;
	}
}
