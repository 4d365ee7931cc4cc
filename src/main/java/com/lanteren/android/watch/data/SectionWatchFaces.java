/*
 * Holds one watch face entry from JSON, with its icon, content, identifier, order and title, plus
 * a selection flag that is not mapped from any JSON key. The flag starts false and changes only
 * through select and deselect.
 */
package com.lanteren.android.watch.data;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder({ "asset_icon", "content", "identifier", "order", "title" })
@JsonSerialize
public class SectionWatchFaces implements Serializable {

	@JsonProperty("asset_icon")
	private String asset_icon;
	@JsonProperty("content")
	private Content content;
	@JsonProperty("identifier")
	private String identifier;
	// A primitive int, so it stays 0 when the input has no order key.
	@JsonProperty("order")
	private int order;
	@JsonProperty("title")
	private String title;

	// Has neither an annotation nor a setter, so it is not bound to a JSON key for reading. Being
	// non-transient, it is kept when the object goes through Java serialization.
	private boolean isSelected = false;

	public void deselect() {
			this.isSelected = false;
	}

	@JsonProperty("asset_icon")
	public String getAsset_icon() {
		return asset_icon;
	}

	@JsonProperty("content")
	public Content getContent() {
		return content;
	}

	@JsonProperty("identifier")
	public String getIdentifier() {
		return identifier;
	}

	public boolean getIsSelected() {
		return this.isSelected;
	}

	@JsonProperty("order")
	public int getOrder() {
		return order;
	}

	@JsonProperty("title")
	public String getTitle() {
		return title;
	}

	public void select() {
			this.isSelected = true;
	}

	@JsonProperty("content")
	public void setContent(Content content) {
		this.content = content;
	}

	@JsonProperty("identifier")
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@JsonProperty("order")
	public void setOrder(int order) {
		this.order = order;
	}

	@JsonProperty("title")
	public void setTitle(String title) {
		this.title = title;
	}

}
