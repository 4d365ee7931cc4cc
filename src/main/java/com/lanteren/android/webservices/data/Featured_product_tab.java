/*
 * Walks the tab's content entries to gather their media URLs into one shared list for download. It
 * also deletes those media again and adds up the bytes freed. A null content list adds nothing and
 * frees 0 bytes.
 */
package com.lanteren.android.webservices.data;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Jackson 1.x bean of the campaigns' featured products tab: its content entries, whose media
 * are synchronised with the campaigns'.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Featured_product_tab implements Serializable {

	@JsonProperty("content")
	private List<Content> content = new ArrayList<Content>();

	public List<Content> getContent() {
		return content;
	}

	public void setContent(List<Content> content) {
		this.content = content;
	}

	public void downLoadResource(Context ctx, List<String> urlMedia) {
		if (content != null) {
			for (Content cont : content) {
				cont.downLoadResource(ctx, urlMedia);
			}
		}
	}

	public long clearDownLoadResource(Context ctx) {
		long clearSize = 0;
		if (content != null) {
			for (Content cont : content) {
				// Each content reports the bytes it freed; two entries freeing 100 and 0 bytes
				// give 100.
				clearSize += cont.clearDownLoadResource(ctx);
			}
		}
		return clearSize;
	}
}
