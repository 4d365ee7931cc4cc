/*
 * Jackson 1.x model of one product: id, name, reference, link and images. Keys that are not mapped
 * are kept in a map and written back. downLoadResource passes the caller's list through each
 * image, so a whole product tree fills one download list.
 */
package com.lanteren.android.webservices.data;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * JSON model of one product attached to an image or a dispatch entry.
 */
@JsonSerialize
public class Product implements Serializable {

	private static final long serialVersionUID = 1L;
	@JsonProperty("id")
	private String id;
	@JsonProperty("name")
	private String name;
	@JsonProperty("reference")
	private String reference;
	@JsonProperty("url")
	private String url;
	/**
	 * Starts empty, so a product without an "images" key adds no resources.
	 */
	@JsonProperty("images")
	private ArrayList<Image> images = new ArrayList<Image>();
	/**
	 * Filled by the any-setter with each JSON key not mapped above. The any-getter writes these
	 * keys back as top-level fields.
	 */
	private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getReference() {
		return reference;
	}

	public String getUrl() {
		return url;
	}

	public ArrayList<Image> getImages() {
		return images;
	}

	// Adds the resources of each of its images into the caller's list.
	public void downLoadResource(Context context, List<String> resources) {
		// A null list, as when JSON sets "images" to null, adds nothing instead of failing.
		if (images != null) {
			for (Image image : images) {
				image.downLoadResource(context, resources);
			}
		}
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}
}
