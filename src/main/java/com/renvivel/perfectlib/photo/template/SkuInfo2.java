package com.renvivel.perfectlib.photo.template;

import android.text.TextUtils;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.ymk.AttrNamePredicate;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.kernelctrl.sku.SkuFiles;
import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class SkuInfo2 {

	private SkuInfo2() {
		attr_guid = "";
	}

	public final String attr_guid;

	/**
	 * Each list defaults to an immutable empty list, so a field missing from the JSON reads as
	 * empty, not null.
	 */
	public final List<Object> button = Collections.emptyList();
	public final List<ImageItem> image = Collections.emptyList();
	public final List<TextItem> text = Collections.emptyList();
	public final List<DisplayColorItem> display_color = Collections.emptyList();
	public final List<InputItem> input = Collections.emptyList();

	public static final SkuInfo2 EMPTY = new SkuInfo2();

	/**
	 * fill folder path if not a http/https path
	 * @param sku current Sku
	 * @param path related path for resolving
	 * @return SkuDir/ + path or original path if is a http/https path.
	 */
	public String resolveFolderPath(Sku sku, String path) {
		if (TextUtils.isEmpty(path)) {
			return "";
		}

		// Any path starting with "http" (http or https) is returned as is, without the sku folder.
		if (path.startsWith("http")) {
			return path;
		}

		// If the sku folder can't be found, the failure is only logged and the relative path is
		// returned unchanged.
		try {
			String skuDir = SkuFiles.getPath(sku, SkuFiles.ZipType.IMAGE_ZIP);
			// Plain concatenation, so the folder path must end with a separator: folder "/a/b/"
			// and path "x.png" give "/a/b/x.png".
			path = skuDir + path;
		} catch (Throwable throwable) {
			Log.d("RoomJsonParser", "[fillFolderPathIfNotHttp] failed, skuGuid=" + attr_guid);
		}

		return path;
	}

	/**
	 * get image path of the image matched by the given guid
	 * @param itemGuid item guid
	 * @return image path, or an empty string if none matches
	 */
	public String findImagePath(String itemGuid) {
		try {
			// The first image whose matching attribute equals itemGuid wins; later duplicates are
			// ignored.
			Optional<ImageItem> findResult = FluentIterable.from(image).filter(new AttrNamePredicate(itemGuid, 3)).first();
			if (findResult.isPresent()) {
				return findResult.get().attr_path;
			}
		} catch (Throwable e) {
			Log.logThrowable("RoomJsonParser", "[getImagePath]", e);
		}
		return "";
	}
}
