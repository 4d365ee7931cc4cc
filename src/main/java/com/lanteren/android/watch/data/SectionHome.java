/*
 * Wraps the section_connected_object JSON object for Jackson. WatchSync walks from here down to
 * the promise12 section. The getter returns null when that key is absent from the input.
 */
package com.lanteren.android.watch.data;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder({ "asset_connected_objects", "asset_featured_products",
		"asset_stories", "section_connected_object" })
@JsonSerialize
public class SectionHome implements Serializable {
	@JsonProperty("section_connected_object")
	private SectionConnectedObject section_connected_object;

	@JsonProperty("section_connected_object")
	public SectionConnectedObject getSection_connected_object() {
		return section_connected_object;
	}
}
