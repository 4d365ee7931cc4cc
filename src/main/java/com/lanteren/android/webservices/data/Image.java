package com.lanteren.android.webservices.data;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

@JsonSerialize
@JsonPropertyOrder({
        "title",
        "image_url",
        "image_md5",
        "text",
        "copyright",
        "share_subject",
        "share_text",
        "share_url",
        "is_main",
        "products" })
public class Image implements Serializable {

    private static final long serialVersionUID = 4355190867441169603L;
    @JsonProperty("image_url")
    private String image_url;
    @JsonProperty("image_md5")
    private String image_md5;
    @JsonProperty("text")
    private String text;
    @JsonProperty("title")
    private String title;
    @JsonProperty("copyright")
    private String copyright;
    @JsonProperty("share_subject")
    private String share_subject;
    @JsonProperty("share_text")
    private String share_text;
    @JsonProperty("share_url")
    private String share_url;
    @JsonProperty("is_main")
    private boolean is_main;
    @JsonProperty("products")
    private ArrayList<Product> products = new ArrayList<Product>();
    // Written out by the @JsonAnyGetter; nothing in this class adds entries, and equals and
    // hashCode include it.
    private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * No args constructor for use in serialization
     *
     */
    @JsonCreator
    public Image() {
    }

    // Private, so only this class calls it; the products key is mapped through the field
    // annotation, not through this getter.
    private ArrayList<Product> getProducts() {
        return products;
    }

    public void downLoadResource(Context context, List<String> resources) {

        // Adds the URL only if it is non-empty and not already listed, so the list stays free of
        // duplicates: two images with the same URL add it once. contains scans the whole list, so
        // each check is linear in its length.
        if (getImage_url() != null && getImage_url().length() > 0 && !resources.contains(getImage_url())) {
            resources.add(getImage_url());
        }

        // products can be null after setProducts(null), hence the check; each product appends its
        // own URLs to the same shared list.
        if (getProducts() != null && getProducts().size() > 0) {
            for (Product p : getProducts()) {
                p.downLoadResource(context, resources);
            }
        }

    }

    // Two images are equal only if they have the same class and every field matches; a pair of
    // null fields counts as a match.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Image image = (Image) o;

        if (is_main != image.is_main) return false;
        if (title != null ? !title.equals(image.title) : image.title != null) return false;
        if (image_url != null ? !image_url.equals(image.image_url) : image.image_url != null)
            return false;
        if (image_md5 != null ? !image_md5.equals(image.image_md5) : image.image_md5 != null)
            return false;
        if (text != null ? !text.equals(image.text) : image.text != null) return false;
        if (copyright != null ? !copyright.equals(image.copyright) : image.copyright != null)
            return false;
        if (share_subject != null ? !share_subject.equals(image.share_subject) : image.share_subject != null)
            return false;
        if (share_text != null ? !share_text.equals(image.share_text) : image.share_text != null)
            return false;
        if (share_url != null ? !share_url.equals(image.share_url) : image.share_url != null)
            return false;
        if (products != null ? !products.equals(image.products) : image.products != null)
            return false;
        // additionalProperties is final and never null, so in practice this compares the two maps'
        // entries.
        return additionalProperties != null ? additionalProperties.equals(image.additionalProperties) : image.additionalProperties == null;

    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("copyright")
    public String getCopyright() {
        return copyright;
    }

    @JsonProperty("image_url")
    public String getImage_url() {
        return image_url;
    }

    @JsonProperty("is_main")
    public boolean getIs_main() {
        return is_main;
    }

    @JsonProperty("share_subject")
    public String getShare_subject() {
        return share_subject;
    }

    @JsonProperty("share_subject")
    public void setShare_subject(String share_subject) {
        this.share_subject = share_subject;
    }

    @JsonProperty("share_text")
    public String getShare_text() {
        return share_text;
    }

    @JsonProperty("text")
    public String getText() {
        return text;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the 31-multiplier pattern, using 0 for a null
        // field and 1 or 0 for is_main, so equal images always get equal hashes. Changing any
        // field after an image has been put into a HashSet or HashMap means it can no longer be
        // found there.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + (image_url != null ? image_url.hashCode() : 0);
        result = 31 * result + (image_md5 != null ? image_md5.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (copyright != null ? copyright.hashCode() : 0);
        result = 31 * result + (share_subject != null ? share_subject.hashCode() : 0);
        result = 31 * result + (share_text != null ? share_text.hashCode() : 0);
        result = 31 * result + (share_url != null ? share_url.hashCode() : 0);
        result = 31 * result + (is_main ? 1 : 0);
        result = 31 * result + (products != null ? products.hashCode() : 0);
        result = 31 * result + (additionalProperties != null ? additionalProperties.hashCode() : 0);
        return result;
    }

    @JsonProperty("image_url")
    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    @JsonProperty("is_main")
    public void setIs_main(boolean is_main) {
        this.is_main = is_main;
    }

    // Accepts null, which downLoadResource handles by skipping the products.
    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    @JsonProperty("share_text")
    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    @JsonProperty("text")
    public void setText(String text) {
        this.text = text;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

}
