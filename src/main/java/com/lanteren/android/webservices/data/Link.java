/*
 * Holds one link parsed from JSON: a url string and the url_opens_inside flag, bound through
 * Jackson 1.x annotations on the fields and on their accessors.
 */
package com.lanteren.android.webservices.data;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonPropertyOrder({"url", "url_opens_inside"})
@JsonSerialize
public class Link implements Serializable{


    // The url has no default. A missing key leaves it null, and getUrl returns it unchanged.
    @JsonProperty("url")
    private String url;

    // This is a primitive boolean, so a missing or null "url_opens_inside" reads as false.
    @JsonProperty("url_opens_inside")
    private boolean openInside;

    @JsonCreator
    public Link() {
    }

    @JsonProperty("url")
    public String getUrl() {
        return url;
    }

    @JsonProperty("url_opens_inside")
    public boolean isOpenInside () {
        return openInside;
    }
    @JsonProperty("url")
    public void setUrl(String url) {
        this.url = url;
    }

    @JsonProperty("url_opens_inside")
    public void setOpenInside(boolean openInside) {
        this.openInside = openInside;
    }
}
