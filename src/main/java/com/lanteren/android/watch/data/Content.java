/*
 * Maps a JSON object of asset strings and two asset string lists onto a Jackson 1.x bean that is
 * also Java-serializable. Each private field carries a @JsonProperty key, so Jackson reads and
 * writes it under that key even where the class has no setter. Callers read the values through
 * getters. After parsing, only the text and video fields can be changed, through their setters.
 */
package com.lanteren.android.watch.data;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder({ "asset_bottom", "asset_ho_to_get",
		"asset_ho_to_get_subtitles", "asset_text", "asset_top", "asset_video" })
@JsonSerialize
public class Content implements Serializable {
	// A fixed stream version, so serialized Content objects still read back after this class is
	// recompiled.
	private static final long serialVersionUID = -4365398913143994677L;
	@JsonProperty("asset_bottom")
	private List<String> asset_bottom;
	@JsonProperty("asset_ho_to_get")
	private String asset_ho_to_get;
	@JsonProperty("asset_ho_to_get_subtitles")
	private String asset_ho_to_get_subtitles;
	@JsonProperty("asset_text")
	private String asset_text;
	@JsonProperty("asset_top")
	private List<String> asset_top;
	@JsonProperty("asset_video")
	private String asset_video;
	@JsonProperty("asset_video_subtitles")
	private String asset_video_subtitles;
	@JsonProperty("asset_videoplaceholder")
	private String asset_videoplaceholder;

	// Returns the list held by this object rather than a copy, so a caller's changes to it show up
	// here.
	@JsonProperty("asset_bottom")
	public List<String> getAsset_bottom() {
		return asset_bottom;
	}

	@JsonProperty("asset_ho_to_get")
	public String getAsset_ho_to_get() {
		return asset_ho_to_get;
	}

	public String getAsset_ho_to_get_subtitles() {
		return asset_ho_to_get_subtitles;
	}

	@JsonProperty("asset_text")
	public String getAsset_text() {
		return asset_text;
	}

	@JsonProperty("asset_top")
	public List<String> getAsset_top() {
		return asset_top;
	}

	@JsonProperty("asset_video")
	public String getAsset_video() {
		return asset_video;
	}

	@JsonProperty("asset_video_subtitles")
	public String getAsset_video_subtitles() {
		return asset_video_subtitles;
	}

	@JsonProperty("asset_videoplaceholder")
	public String getAsset_videoplaceholder() {
		return asset_videoplaceholder;
	}

	@JsonProperty("asset_text")
	public void setAsset_text(String asset_text) {
		this.asset_text = asset_text;
	}

	@JsonProperty("asset_video")
	public void setAsset_video(String asset_video) {
		this.asset_video = asset_video;
	}

}
