package com.lanteren.android.tracking;

/**
 * Tracking parameters of a campaign chapter, with the chapter types and their tags.
 */
public class ChapterParameters extends AdditionalParameters {

	public enum ChapterType {
		TEXT_TEMPLATE("text_template", "TextTemplate"),
		MUSIC("music", "Music"),
		FEATURED_PRODUCTS("featured_products", "FeaturedProducts"),
		INTERACTIVE_BROCHURE("interactive_brochure", "InteractiveBrochure"),
		SLIDESHOW("slideshow", "Slideshow"),
		VIDEO("video", "Video"),
		WEB_PAGE("web_page", "WebPage"),
		INSTAGRAM("instagram", "Instagram");

		private final String mName;
		private final String mTealiumTag;

		ChapterType(String name, String tealiumTag) {
			mName = name;
			mTealiumTag = tealiumTag;
		}

		/** The chapter_type value sent to Primo. */
		public String getName() {
			return mName;
		}

		/** The chapter type sent to Tealium. */
		public String getTealiumTag() {
			return mTealiumTag;
		}
	}

	/**
	 * Chapter parameters builder, with methods chaining like CampaignParameters.Builder.
	 */
	public static class Builder {

		private ChapterParameters mParameters = new ChapterParameters();

		public Builder setChapterType(ChapterType type) {
			return addParameter("chapter_type", type.getName());
		}

		public Builder setChapterTitle(String title) {
			return addParameter("chapter_title", title);
		}

		public Builder setCampaignId(String id) {
			return addParameter("campaign_id", id);
		}

		public Builder setCampaignName(String name) {
			return addParameter("campaign_name", name);
		}

		public Builder addParameter(String name, String value) {
			mParameters.addParameter(name, value);
			return this;
		}

		public AdditionalParameters build() {
			return mParameters;
		}
	}
}
