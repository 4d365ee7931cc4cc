/*
 * Collects campaign and video-chapter tracking values under fixed key names through a chaining
 * Builder. Each setter passes one key and value to addParameter on the wrapped instance and
 * returns the same Builder. build hands back that instance itself, not a copy, so setter calls
 * made on the builder after build still change the object already returned.
 */
package com.lanteren.android.tracking;

/**
 * Specific setters to deal with all campaign parameters
 */
public class CampaignParameters extends AdditionalParameters {

	/**
	 * Campaign Parameters builder, one can set all campaign parameters with
	 * methods chaining.
	 */
	public static class Builder {

		private CampaignParameters mParameters;

		public Builder() {
			mParameters = new CampaignParameters();
		}

		public Builder setCampaignId(String id) {
			mParameters.addParameter("campaign_id", id);
			return this;
		}

		public Builder setCampaignName(String name) {
			mParameters.addParameter("campaign_name", name);
			return this;
		}

		public Builder setScannedImageId(String id) {
			mParameters.addParameter("scanned_image_id", id);
			return this;
		}

		public Builder setVideoId(String id) {
			mParameters.addParameter("video_id", id);
			return this;
		}

		public Builder setChapterRank(String rank) {
			mParameters.addParameter("chapter_rank", rank);
			return this;
		}

		public Builder setChapterType(String type) {
			mParameters.addParameter("chapter_type", type);
			return this;
		}

		public Builder setChapterTitle(String title) {
			mParameters.addParameter("chapter_title", title);
			return this;
		}

		public AdditionalParameters build() {
			return mParameters;
		}
	}
}
