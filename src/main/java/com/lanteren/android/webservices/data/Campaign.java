/*
 * Holds one campaign as read from JSON by Jackson, plus client-side state (unlock flag and date,
 * book flag, cached banner) that carries no @JsonProperty. The content list drives most behaviour:
 * typed lookups return the first Content of a given type, and media URLs are gathered from the
 * introduction video, the image and each content into a list the caller supplies. isOpenable
 * checks that list against stored files. JSON keys without a matching property are kept in
 * additionalProperties and written back out. The class also acts as a Comparator that puts larger
 * unlock dates first.
 */
package com.lanteren.android.webservices.data;

import android.content.Context;
import android.util.Log;

import com.fenbenor.utils.MediaStoreHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonCreator;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;
import org.codehaus.jackson.map.annotate.JsonSerialize;

/**
 * NON_NULL drops null fields when writing JSON, while primitive booleans are always written.
 * Properties missing from the order list, such as xmas_flag, are written after the listed ones.
 */
@JsonSerialize(include=JsonSerialize.Inclusion.NON_NULL)
@JsonPropertyOrder({
		"id",
		"locale",
		"enabled",
		"priority",
		"calvidex_ids",
		"image_url",
		"image_md5",
		"title",
		"subtitle",
		"start_date",
		"end_Date",
		"introduction_video",
		"content",
        "default_campaign",
        "campaign_tag",
        "unlocked_by_default"
})
public class Campaign implements Serializable, Comparator<Campaign> {
	
	private static final long serialVersionUID = 1038904123267228893L;
	@JsonProperty("id")
	private Integer id;
	@JsonProperty("locale")
	private String locale;
	@JsonProperty("enabled")
	private boolean enabled;
	@JsonProperty("priority")
	private Integer priority;
	// Starts empty, but setCalvidex_ids can replace it with null, which containsCalvidexId guards
	// against.
	@JsonProperty("calvidex_ids")
	private List<String> calvidex_ids = new ArrayList<String>();
	@JsonProperty("image_url")
	private String image_url;
	@JsonProperty("image_md5")
	private String image_md5;
	@JsonProperty("title")
	private String title;
	@JsonProperty("subtitle")
	private String subtitle;
	@JsonProperty("start_date")
	private String start_date;
	// The JSON key is spelled with a capital D, and Jackson matches keys case-sensitively by
	// default.
	@JsonProperty("end_Date")
	private String end_Date;
	@JsonProperty("introduction_video")
	private Introduction_video introduction_video;
	@JsonProperty("content")
	private List<Content> content = new ArrayList<Content>();
    @JsonProperty("default_campaign")
    private boolean default_campaign = false;
    @JsonProperty("campaign_tag")
    private String campaign_tag;
	// Filled by the any-setter with every JSON key that has no mapped property, so unknown fields
	// survive a read and write round trip through the any-getter.
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();
    @JsonProperty("xmas_flag")
    private boolean xmasFlag;
	// Runtime state set through setIsUnLocked, setUnLockedDate and setIsBook. The date defaults to
	// 0, so a campaign never unlocked sorts after any campaign with a positive date.
	private boolean mIsUnLocked = false;
	private Integer mUnLockedDate = 0;
    private boolean mIsBook = false;
    @JsonProperty("unlocked_by_default")
    private boolean unlocked_by_default = false;

	@JsonCreator
	public Campaign() {
	}

	@JsonProperty("id")
	public Integer getId() {
		return id;
	}

	@JsonProperty("id")
	public void setId(Integer id) {
		this.id = id;
	}

	@JsonProperty("priority")
	public Integer getPriority() {
		// A campaign whose JSON has no priority reports 0.
		return priority == null ? 0 : priority;
	}

	@JsonProperty("priority")
	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	@JsonProperty("locale")
	public String getLocale() {
		return locale;
	}

	@JsonProperty("locale")
	public void setLocale(String locale) {
		this.locale = locale;
	}

	@JsonProperty("enabled")
	public boolean getEnabled() {
		return true;
	}

	@JsonProperty("calvidex_ids")
	public List<String> getCalvidex_ids() {
		return calvidex_ids;
	}

	@JsonProperty("calvidex_ids")
	public void setCalvidex_ids(List<String> calvidex_ids) {
		this.calvidex_ids = calvidex_ids;
	}

	@JsonProperty("image_url")
	public String getImage_url() {
		return image_url;
	}

	@JsonProperty("image_url")
	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	@JsonProperty("image_md5")
	public String getImage_md5() {
		return image_md5;
	}

	@JsonProperty("image_md5")
	public void setImage_md5(String image_md5) {
		this.image_md5 = image_md5;
	}

	@JsonProperty("title")
	public String getTitle() {
		return title;
	}

	@JsonProperty("title")
	public void setTitle(String title) {
		this.title = title;
	}

	@JsonProperty("subtitle")
	public String getSubtitle() {
		return subtitle;
	}

	@JsonProperty("subtitle")
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	@JsonProperty("start_date")
	public String getStart_date() {
		return start_date;
	}

	@JsonProperty("start_date")
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	@JsonProperty("end_Date")
	public String getEnd_Date() {
		return end_Date;
	}

	@JsonProperty("end_Date")
	public void setEnd_Date(String end_Date) {
		this.end_Date = end_Date;
	}

	@JsonProperty("introduction_video")
	public Introduction_video getIntroduction_video() {
		return introduction_video;
	}

	@JsonProperty("introduction_video")
	public void setIntroduction_video(Introduction_video introduction_video) {
		this.introduction_video = introduction_video;
	}

	@JsonProperty("content")
	public List<Content> getContent() {
		return content;
	}

	@JsonProperty("content")
	public void setContent(List<Content> content) {
		this.content = content;
	}

    @JsonProperty("default_campaign")
    public boolean getDefault_Campaign() {
        return default_campaign;
    }

    // Takes a boolean argument, so despite the get prefix Jackson uses it to set default_campaign,
    // as its annotation marks it for that property.
    @JsonProperty("default_campaign")
    public void getDefault_Campaign(boolean default_campaign) {
        this.default_campaign = default_campaign;
    }

    @JsonProperty("campaign_tag")
    public String getCampaign_tag() {
        return campaign_tag;
    }

    @JsonProperty("campaign_tag")
    public void setCampaign_tag(String campaign_tag) {
        this.campaign_tag = campaign_tag;
    }

    @JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	@JsonAnySetter
	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

    @JsonProperty("unlocked_by_default")
    public boolean isUnlocked_by_default() {
        return unlocked_by_default;
    }

    @JsonProperty("unlocked_by_default")
    public void setUnlocked_by_default(boolean unlocked_by_default) {
        this.unlocked_by_default = unlocked_by_default;
    }

    public boolean isBook() {
        return mIsBook;
    }

    public void setIsBook(boolean isBook) {
        mIsBook = isBook;
    }

	public boolean isUnLocked() {
		// True when unlocked at runtime or when unlocked_by_default came from JSON, so
		// setIsUnLocked(false) cannot relock a campaign that is unlocked by default.
		return mIsUnLocked || unlocked_by_default;
	}

	public void setIsUnLocked(boolean mIsUnLocked) {
		this.mIsUnLocked = mIsUnLocked;
	}

	public Integer getUnLockedDate() {
		return mUnLockedDate;
	}

	public void setUnLockedDate(Integer mUnLockedDate) {
		this.mUnLockedDate = mUnLockedDate;
	}

	// Appends URLs to urlMedia rather than fetching anything. The list belongs to the caller and
	// may already hold other campaigns' URLs. The image URL is added only when it is non-empty and
	// not already present; the video and each content apply their own rules.
	public void downLoadResource(Context ctx,List<String> urlMedia){
		if(getIntroduction_video() != null){
			getIntroduction_video().downLoadResource(ctx,urlMedia);
		}
		if(getImage_url() != null && getImage_url().length() > 0){
			if(!urlMedia.contains(getImage_url())){
				urlMedia.add(getImage_url());
			}
		}						
		if(getContent() != null && getContent().size() > 0){
			for(Content cont : getContent()){
				cont.downLoadResource(ctx,urlMedia);
			}
		}		
	}
	
	// Returns the sum of the values reported by each content entry. The introduction video is also
	// cleared, but its result is not part of the total.
	public long clearDownLoadResource(Context ctx){
		long clearSize = 0;
		if(getContent() != null && getContent().size() > 0){
			for(Content cont : getContent()){
				 clearSize +=  cont.clearDownLoadResource(ctx);
			}
		}		
		if(getIntroduction_video() != null){
			getIntroduction_video().clearDownLoadResource(ctx);
		}
		return clearSize;
	}	
	
	// Returns false when the id list is null or empty; otherwise it is an exact equals match.
	public boolean containsCalvidexId(String calvidex_id){
		if((calvidex_ids != null) && (calvidex_ids.size() > 0))
			return calvidex_ids.contains(calvidex_id);
		else
			return false;		
	}
	
	// Returns the first content whose type equals this exact string, or null when none matches.
	// The lookups below follow the same first-match pattern with other type strings.
	public Content getNativeProductSelection(){
		for(Content cont : getContent()){
			if(cont.getType().equals("native_product_selection")){
				return cont;
			}
		}
		return null;		
	}
	
	public Content getNativeVideoPlayer(){
		for(Content cont : getContent()){
			if(cont.getType().equals("native_video_player")){
				return cont;
			}
		}
		return null;		
	}
	public Content getNativeMusicPlayer(){
		for(Content cont : getContent()){
			if(cont.getType().equals("native_music_player")){
				return cont;
			}
		}
		return null;		
	}	

	public Content getNativeIllustratedText(){
		for(Content cont : getContent()){
			if(cont.getType().equals("native_illustrated_text")){
				return cont;
			}
		}
		return null;		
	}
	
	public Content getWebProductSelection(){
		for(Content cont : getContent()){
			if(cont.getType().equals("web_product_selection")){
				return cont;
			}
		}
		return null;		
	}		
	
	public Content getNativeSlideShow(){
		for(Content cont : getContent()){
			if(cont.getType().equals("native_slideshow")){
				return cont;
			}
		}
		return null;		
	}



	// Uses only its two arguments, not this instance. For example, dates 5 and 3 give -1, so the
	// campaign with 5 sorts first.
	@Override
	public int compare(Campaign chprod, Campaign another) {
		Integer date1 = chprod.getUnLockedDate();
		Integer date2 = another.getUnLockedDate();
		// intValue compares the numbers; == on the Integer objects would compare references and
		// could miss equal values.
		return ((date1 > date2) ? -1 : ((date1.intValue() == date2.intValue()) ? 0 : 1));
	}

	// Matches on id via equals, so a different Campaign object with the same id counts as present.
	public boolean presentInList(List<Campaign> campaigns) {
		boolean result = false;
		for(Campaign camp : campaigns){
			if(camp.getId().equals(id)){
				result = true;
				break;
			}
		}
		return result;
	}
	
	// Collects every media URL of this campaign into a fresh list and passes it to
	// MediaStoreHelper.removeExistingFiles. Reports openable only when the returned list is empty.
	public boolean isOpenable(Context ctx){
		List<String> urlMedia = new ArrayList<String>();
		downLoadResource(ctx,urlMedia);
		List<String> urlToDownload = MediaStoreHelper.removeExistingFiles(ctx, urlMedia);
		if(urlToDownload.isEmpty()){
			return true;
		}
		return false;
	}

    /**
     * Book Data
     */
    public List<Integer> getConnectedBookIds(){
        // Keeps content order and duplicates, and skips content without a book id.
        List<Integer> bookIds = new ArrayList<Integer>();
        for(Content content : getContent()){
            if(content.getBook_id() != null){
                bookIds.add(content.getBook_id());
            }
        }
        return bookIds;
    }

    // Stops at the first content that has a book id.
    public boolean isConnectedToBook(){
        for(Content content : getContent()){
            if(content.getBook_id() != null){
                return true;
            }
        }
        return false;
    }

    // Inner (non-static) class, so each instance holds its enclosing Campaign. A null colour or
    // icon is replaced by a default, while bookId and text are kept as given.
    public class BannerData {
        private static final String DEFAULT_FONT_COLOR = "#ffffff";
        private static final String DEFAULT_BG_COLOR = "#000000";
        private static final String DEFAULT_ICON = "";

        private Integer bookId;
        private String fontColor;
        private String backgroundColor;
        private String icon;
        private String text;
        private Content content;

        BannerData(Content content, Integer bookId, String fontColor, String backgroundColor, String icon, String text) {
            this.content = content;
            this.bookId = bookId;
            this.fontColor = fontColor == null ? DEFAULT_FONT_COLOR : fontColor;
            this.backgroundColor = backgroundColor == null ? DEFAULT_BG_COLOR : backgroundColor;
            this.icon = icon == null ? DEFAULT_ICON : icon;
            this.text = text;
        }

        public Integer getBookId() { return bookId; }
        public String getFontColor() { return fontColor; }
        public String getBackgroundColor() { return backgroundColor; }
        public String getIcon() { return icon; }
        public String getText() { return text; }
        public Content getContent() { return content; }
    }

    // Transient, so Java serialization leaves it out and a restored Campaign rebuilds it on the
    // first getBannerData call.
    private transient BannerData mBannerData = null;

    // Caches the banner of the first content with non-empty banner text. When no content
    // qualifies, the cache stays null and the scan runs again on every call. Once set, the cache
    // is not refreshed if the content list changes.
    public BannerData getBannerData() {
        if (mBannerData == null) {
            for(Content content : getContent()){
                Log.d("book","content " + content.getBook_id() + " " + content.getTitle());
                if(content.getBanner_text()!=null && !content.getBanner_text().isEmpty()){
                    Log.d("book", "content isConnectedToBook ");
                    mBannerData = new BannerData(content, content.getBook_id(),
                            content.getBanner_font_color(),
                            content.getBanner_background_color(),
                            content.getBanner_icon(),
                            content.getBanner_text());
                    break;
                }
                Log.d("book", "content is not ConnectedToBook ");
            }
        }
        Log.d("book","banner data will return" + (mBannerData==null?"null":"not null"));
        return mBannerData;
    }

    public boolean isXmas(){
        // Comes from the xmas_flag JSON key and stays false when that key is absent.
        return xmasFlag;
    }
}
