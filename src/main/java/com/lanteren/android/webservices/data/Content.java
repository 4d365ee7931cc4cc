/*
 * Holds one piece of chapter content that Jackson 1.x (the org.codehaus annotations) reads from
 * and writes to JSON, mapping each field to a snake_case key. Some state never comes from JSON:
 * the Instagram posts, the web page links, contentIndex and campaignID are only set by callers
 * through their setters. downLoadResource gathers the media URLs of this content and of each of
 * its images into a list the caller owns, and clearDownLoadResource deletes that same set of media
 * and adds up what each delete reports.
 */
package com.lanteren.android.webservices.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * Sets the order of keys when Jackson writes this object; keys that come from additionalProperties
 * are not placed by this list.
 */
@JsonSerialize
@JsonPropertyOrder({
				"type",
				"chapter_title",
				"book_id",
				"needs_dispatch",
				"chapter_image_url",
				"chapter_image_md5",
				"lists",
				"image_url",
				"image_md5",
				"date",
				"title",
				"text",
				"share_subject",
				"share_text",
				"share_url",
				"music_url",
				"music_md5",
				"artist",
				"copyright",
				"external_url",
				"external_url_text",
				"external_url_background_color",
				"external_url_font_color",
				"thumbnails_are_centered",
				"images",
				"video_url",
				"ignore",
				"video_md5",
                "chapter_tag",
                "is_interactive",
                "banner_text",
                "banner_font_color",
                "banner_background_color",
                "banner_icon",
                "calvidex_ids",
                "anyscan_ids",
                "instagram_tag",
                "instagram_url" })
public class Content implements Serializable{
    public static final String NATIVE_ILLUSTRATED_TEXT = "native_illustrated_text";
	// The Java serialization version; changing it makes instances serialized under the old value
	// fail to deserialize.
	private static final long serialVersionUID = -8539218246146604944L;
	@JsonProperty("ignore")
	private boolean ignore;
	@JsonProperty("type")
	private String type;
	@JsonProperty("lists")
	private final List<Dispatch> lists = new ArrayList<Dispatch>();
	@JsonProperty("image_url")
	private String image_url;
	@JsonProperty("date")
	private String date;
	@JsonProperty("title")
	private String title;
	@JsonProperty("text")
	private String text;
	@JsonProperty("share_subject")
	private String share_subject;
	@JsonProperty("share_text")
	private String share_text;
	@JsonProperty("external_url")
	private String external_url;
	@JsonProperty("external_url_text")
	private String external_url_text;
	@JsonProperty("external_url_background_color")
	private String external_url_background_color;
	@JsonProperty("external_url_font_color")
	private String external_url_font_color;
	@JsonProperty("images")
	private List<Image> images = new ArrayList<Image>();
	@JsonProperty("video_url")
	private String video_url;

	@JsonProperty("chapter_tag")
	private String chapter_tag = "";

	@JsonProperty("is_interactive")
	private int interactive;
	@JsonProperty("instagram_tag")
	private String instagram_tag;
	@JsonProperty("instagram_url")
	private String instagram_url;
	// Not annotated, so Jackson does not fill it; it stays null until setInstgramObjects is
	// called.
	private List<InstagramObject> instgramObjects;
	// Written out by the @JsonAnyGetter as extra top-level keys; no method in this class adds
	// entries, so it stays empty unless a caller changes the returned map.
	private final Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * No args constructor for use in serialization
	 *
	 */
	@JsonCreator
	public Content() {
	}

	// Annotated, so Jackson uses it when writing lists. Before returning, it
	// overwrites each Dispatch's index with its current position: for three entries, the indexes
	// become 0, 1 and 2. Reordering or removing entries therefore renumbers them on the next call.
	@JsonProperty("lists")
	public List<Dispatch> getLists() {
        if (lists != null) {
            for(int i = 0; i < lists.size(); i++) {
                lists.get(i).index = i;
            }
        }
		return lists;
	}

	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return additionalProperties;
	}

	@JsonProperty("chapter_tag")
    public String getChapter_tag() {
        // Each space becomes an underscore on read, so "my chapter" is returned as "my_chapter".
        // The field itself keeps the spaces. Because this getter is also what Jackson writes, the
        // JSON output carries the underscored form, and reading that JSON back does not change it
        // again.
        return chapter_tag == null ? null : chapter_tag.replaceAll(" ", "_");
    }

	@JsonProperty("date")
	public String getDate() {
		return date;
	}

	@JsonProperty("external_url")
	public String getExternal_url() {
		return external_url;
	}

    public String getExternal_url_background_color() {
        return external_url_background_color;
    }

    public String getExternal_url_font_color() {
        return external_url_font_color;
    }

    @JsonProperty("external_url_text")
	public String getExternal_url_text() {
		return external_url_text;
	}

	@JsonProperty("ignore")
	public boolean getIgnore() {
		return ignore;
	}

	@JsonProperty("image_url")
	public String getImage_url() {
		return image_url;
	}

	@JsonProperty("images")
	public List<Image> getImages() {
		return images;
	}

	public List<InstagramObject> getInstagramObjects() {
        return instgramObjects;
    }

	public String getInstagramUrl() {
        return instagram_url;
    }

    public String getInstagramTag() {
        return instagram_tag;
    }

	@JsonProperty("share_subject")
	public String getShare_subject() {
		return share_subject;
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

	@JsonProperty("type")
	public String getType() {
		return type;
	}

	@JsonProperty("video_url")
	public String getVideo_url() {
		return video_url;
	}

	@JsonProperty("chapter_tag") 
	public void setChapter_tag(String chapter_tag) { 
		// Stores the value as given; the space-to-underscore change happens only in
		// getChapter_tag.
		this.chapter_tag = chapter_tag;
	}

	@JsonProperty("date")
	public void setDate(String date) {
		this.date = date;
	}

	@JsonProperty("images")
	public void setImages(List<Image> images) {
		this.images = images;
	}

	public void setInstagramTag(String instagram_tag)  {
        this.instagram_tag = instagram_tag;
    }

    public void setInstagramUrl(String instagram_url) {
        this.instagram_url = instagram_url;
    }

    public void setInstgramObjects(List<InstagramObject> objects) {
        this.instgramObjects = objects;
    }

    @JsonProperty("is_interactive")
    public void setInteractive(int interactive) {
        this.interactive = interactive;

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
	@JsonProperty("type")
	public void setType(String type) {
		this.type = type;
	}

	// The links of a "web_page" content, built from its lists after parsing.
	private List<Link> webPageList;

	public List<Link> getWebPageList() {
		return webPageList;
	}

	public void setWebPageList(List<Link> webPageList) {
		this.webPageList = webPageList;
	}

	@JsonProperty("chapter_title")
	private String chapter_title;
	@JsonProperty("chapter_image_url")
	private String chapter_image_url;
	// An Integer rather than an int, so a missing book_id stays null, and isConnectedToBook
	// depends on that.
	@JsonProperty("book_id")
	private Integer book_id;
	@JsonProperty("needs_dispatch")
	private boolean needs_dispatch;
	@JsonProperty("music_url")
	private String music_url;
	@JsonProperty("artist")
	private String artist;
	@JsonProperty("copyright")
	private String copyright;
	@JsonProperty("thumbnails_are_centered")
	private boolean thumbnails_are_centered;
	@JsonProperty("calvidex_ids")
	private List<String> calvidex_ids = new ArrayList<String>();
	@JsonProperty("banner_text")
	private String banner_text;
	@JsonProperty("banner_font_color")
	private String banner_font_color;
	@JsonProperty("banner_background_color")
	private String banner_background_color;
	@JsonProperty("banner_icon")
	private String banner_icon;
	// Set by the screens, not read from the feed.
	private int contentIndex;
	// Has no annotation and no getter, so Jackson neither reads nor writes it; setCampaignID is
	// the only place that assigns it.
	private Integer campaignID;

	public String getChapter_title() {
		return chapter_title;
	}

	public String getChapter_image_url() {
		return chapter_image_url;
	}

	public Integer getBook_id() {
		return book_id;
	}

	public String getBanner_text() {
		return banner_text;
	}

	public String getBanner_font_color() {
		return banner_font_color;
	}

	public String getBanner_background_color() {
		return banner_background_color;
	}

	public String getBanner_icon() {
		return banner_icon;
	}

	/** A chapter tied to a book opens that book's campaign. */
	public boolean isConnectedToBook() {
		// Any value, including 0, counts as connected; only a missing book_id gives false.
		return book_id != null;
	}

	public boolean getNeeds_dispatch() {
		return needs_dispatch;
	}

	public String getMusic_url() {
		return music_url;
	}

	public String getArtist() {
		return artist;
	}

	public String getCopyright() {
		return copyright;
	}

	public boolean getThumbnails_are_centered() {
		return thumbnails_are_centered;
	}

	public List<String> getCalvidex_ids() {
		return calvidex_ids;
	}

	/** is_interactive is 1 for an interactive chapter. */
	public Boolean isInteractive() {
		// Returns a boxed Boolean, but it is never null because it comes from an int comparison.
		return interactive == 1;
	}

	@JsonIgnore
	public int getContentIndex() {
		return contentIndex;
	}

	@JsonIgnore
	public void setContentIndex(int contentIndex) {
		this.contentIndex = contentIndex;
	}

	@JsonIgnore
	public void setCampaignID(Integer campaignID) {
		this.campaignID = campaignID;
	}

	/** Adds the media of this content and of its images to the download list. */
	public void downLoadResource(android.content.Context ctx, List<String> urlMedia) {
		// Appends to the caller's list rather than making a new one, so a single list can gather
		// the URLs of many contents. The order is this content's four media fields first, then
		// each image's URLs.
		MediaResources.add(urlMedia, image_url);
		MediaResources.add(urlMedia, chapter_image_url);
		MediaResources.add(urlMedia, music_url);
		MediaResources.add(urlMedia, video_url);
		if (images != null) {
			for (Image image : images) {
				image.downLoadResource(ctx, urlMedia);
			}
		}
	}

	/** Deletes the stored media of this content; returns the bytes freed. */
	public long clearDownLoadResource(android.content.Context ctx) {
		// Clears the four media fields of this content and adds the four results as longs.
		long freed = MediaResources.clear(ctx, image_url) + MediaResources.clear(ctx, chapter_image_url)
				+ MediaResources.clear(ctx, music_url) + MediaResources.clear(ctx, video_url);
		if (images != null) {
			// Image.downLoadResource is used here only to collect the URLs of each image and its
			// products into a scratch list. Image skips URLs that are already in that list, so a
			// URL shared by two images is cleared once.
			List<String> imageMedia = new ArrayList<String>();
			for (Image image : images) {
				image.downLoadResource(ctx, imageMedia);
			}
			for (String url : imageMedia) {
				freed += MediaResources.clear(ctx, url);
			}
		}
		return freed;
	}

}
