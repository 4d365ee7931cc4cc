/*
 * Jackson 1.x model of one list entry: title, link, image and products. Unknown JSON keys are
 * collected in a map and written back out. index is set by same-package code rather than read from
 * JSON.
 */
package com.lanteren.android.webservices.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * JSON model of one entry of a content's "lists": a link, an image and its products. Content
 * numbers the entries through index.
 */
@JsonSerialize
public class Dispatch implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Excluded from JSON and package-private, so only code in this package numbers the entry.
	 */
	@JsonIgnore
	int index;
	@JsonProperty("title")
	private String title;
	@JsonProperty("url")
	private String url;
	@JsonProperty("image_url")
	private String image_url;
	@JsonProperty("products")
	private List<Product> products = new ArrayList<Product>();
	/**
	 * Every key the JSON has beyond the four mapped ones lands here through the any-setter. The
	 * any-getter writes them back out as top-level keys.
	 */
	private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

	public int getIndex() {
		return index;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public String getImage_url() {
		return image_url;
	}

	public List<Product> getProducts() {
		return products;
	}

	public void setProducts(List<Product> products) {
		this.products = products;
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
