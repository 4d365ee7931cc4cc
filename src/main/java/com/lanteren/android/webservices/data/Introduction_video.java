/*
 * Holds an introduction video's title, video URL and share texts, read from and written to JSON by
 * Jackson. Its two media methods work the same way as Content's, but for the single video URL
 * only: downLoadResource appends that URL to a list the caller owns, and clearDownLoadResource
 * returns what MediaResources.clear reports for it. A caller can therefore put this video's URL
 * into the same list as the content URLs and add its cleared total to theirs.
 */
package com.lanteren.android.webservices.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize
@JsonPropertyOrder({
				"title",
				"video_url",
				"video_md5",
				"share_subject",
				"share_text",
				"share_url",
				"subtitle_url" })
public class Introduction_video implements Serializable {

	private static final long serialVersionUID = -5992543886365744466L;

	@JsonProperty("video_url")
	private String video_url;
	@JsonProperty("title")
	private String title;
	@JsonProperty("share_subject")
	private String share_subject;
	@JsonProperty("share_text")
	private String share_text;
	// Written out as extra keys by the @JsonAnyGetter; nothing in this class adds entries.
	private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * No args constructor for use in serialization
	 *
	 */
	@JsonCreator
	public Introduction_video() {
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonProperty("share_subject")
	public String getShare_subject() {
		return share_subject;
	}

	@JsonProperty("share_text")
	public String getShare_text() {
		return share_text;
	}

	@JsonProperty("title")
	public String getTitle() {
		return title;
	}

	@JsonProperty("video_url")
	public String getVideo_url() {
		return video_url;
	}

	@JsonProperty("share_text")
	public void setShare_text(String share_text) {
		this.share_text = share_text;
	}

	@JsonProperty("title")
	public void setTitle(String title) {
		this.title = title;
	}

	public void downLoadResource(android.content.Context ctx, java.util.List<String> urlMedia) {
		// Appends to the caller's list, so the video URL can sit alongside URLs gathered from
		// Content and Image.
		MediaResources.add(urlMedia, video_url);
	}

	public long clearDownLoadResource(android.content.Context ctx) {
		// Returns what MediaResources.clear reports for the video URL, the same kind of value
		// Content adds into its own total.
		return MediaResources.clear(ctx, video_url);
	}

}
