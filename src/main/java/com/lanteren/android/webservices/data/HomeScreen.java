/*
 * Holds three strings read from the JSON keys stories, featured and luggage through Jackson field
 * annotations. It has only getters and is package-private, so code outside this package cannot use
 * it directly.
 */
package com.lanteren.android.webservices.data;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize
@JsonPropertyOrder({ "stories", "featured", "luggage" })
class HomeScreen implements Serializable{

@JsonProperty("stories")
private String stories;
@JsonProperty("featured")
private String featured;
@JsonProperty("luggage")
private String luggage;

@JsonProperty("featured")
public String getFeatured() {
return featured;
}

@JsonProperty("luggage")
public String getLuggage() {
return luggage;
}

@JsonProperty("stories")
public String getStories() {
return stories;
}

}
