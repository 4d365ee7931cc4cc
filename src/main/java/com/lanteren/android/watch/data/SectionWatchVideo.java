/*
 * Holds the video asset and its subtitles asset, read from the section_watch_video JSON object.
 * Jackson fills both fields through their annotations, and they are only exposed through getters.
 */
package com.lanteren.android.watch.data;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder({ "asset_video" })
@JsonSerialize
public class SectionWatchVideo implements Serializable {
	// A fixed stream version for Java serialization of this class.
	private static final long serialVersionUID = -4522469428635479675L;
	@JsonProperty("asset_video")
	private String asset_video;
	@JsonProperty("asset_video_subtitles")
	private String asset_video_subtitles;

	@JsonProperty("asset_video")
	public String getAsset_video() {
		return asset_video;
	}

	@JsonProperty("asset_video_subtitles")
	public String getAsset_video_subtitles() {
		return asset_video_subtitles;
	}

}
