/*
 * Holds one tutorial entry read from JSON, with each field bound to its JSON key by
 * @SerializedName, and exposes it through read-only getters; it is also Serializable.
 */
package com.lanteren.android.watch;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Tutorial implements Serializable {

    /**
     * A fixed id keeps instances that were serialized earlier readable after the class changes.
     */
    private static final long serialVersionUID = -5156395498258555761L;

    @SerializedName("identifier")
    private String identifier;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("type")
    private String type;

    @SerializedName("content_text")
    private String content_text;

    @SerializedName("content_url")
    private String content_url;

    @SerializedName("content_url_subtitles")
    private String content_url_subtitles;

    /**
     * No-argument constructor for an instance whose fields are then filled from JSON.
     */
    public Tutorial() {
        // EMPTY CONSTRUCTOR
    }

    /**
     * Does not take content_url_subtitles, so instances built here return null from
     * getContent_url_subtitles.
     */
    public Tutorial(String identifier, String title, String subtitle, String type, String content_text, String content_url) {
        this.identifier = identifier;
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.content_text = content_text;
        this.content_url = content_url;
    }

    public String getContent_text() {
        return content_text;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getContent_url_subtitles() {
        return content_url_subtitles;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
