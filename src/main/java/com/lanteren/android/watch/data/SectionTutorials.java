/*
 * Describes one tutorial group, with its caption, icon, identifier, title and Tutorial items, read
 * and written by Jackson under the listed keys. Setters let code replace the icon, identifier,
 * title and items after parsing. The caption is set only by Jackson, through the annotated field.
 */
package com.lanteren.android.watch.data;

import com.lanteren.android.watch.Tutorial;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder({ "caption_text", "icon", "identifier", "items", "title" })
@JsonSerialize
public class SectionTutorials implements Serializable {
	@JsonProperty("caption_text")
	private String caption_text;
	@JsonProperty("icon")
	private String icon;
	@JsonProperty("identifier")
	private String identifier;
	// WatchSync.getTutorial scans this list in order and returns the first item whose identifier
	// equals the one asked for.
	@JsonProperty("items")
	private List<Tutorial> items;
	@JsonProperty("title")
	private String title;

	@JsonProperty("caption_text")
	public String getCaption_text() {
		return caption_text;
	}

	@JsonProperty("icon")
	public String getIcon() {
		return icon;
	}

	@JsonProperty("identifier")
	public String getIdentifier() {
		return identifier;
	}

	@JsonProperty("items")
	public List<Tutorial> getItems() {
		return items;
	}

	@JsonProperty("title")
	public String getTitle() {
		return title;
	}

	@JsonProperty("icon")
	public void setIcon(String icon) {
		this.icon = icon;
	}

	@JsonProperty("identifier")
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	@JsonProperty("items")
	public void setItems(List<Tutorial> items) {
		this.items = items;
	}

	@JsonProperty("title")
	public void setTitle(String title) {
		this.title = title;
	}
}
