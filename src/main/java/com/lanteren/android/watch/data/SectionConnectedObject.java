/*
 * Wraps the section_promise12 JSON object in a Java-serializable Jackson bean. The private field
 * is filled by Jackson through its annotation, since the class has no setter.
 */
package com.lanteren.android.watch.data;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder({ "asset_luggage", "asset_watch", "section_promise12" })
@JsonSerialize
public class SectionConnectedObject implements Serializable {
	@JsonProperty("section_promise12")
	private SectionPromise12 section_promise12;

	@JsonProperty("section_promise12")
	public SectionPromise12 getSection_promise12() {
		return section_promise12;
	}
}
