package com.lanteren.android.tracking;

/**
 * Specific setters to deal with all picture-related parameters
 */
public class PictureParameters extends AdditionalParameters {

	/**
	 * Picture Parameters builder, one can set all picture parameters with
	 * methods chaining.
	 */
	public static class Builder {

		/**
		 * Shared by all setters; build() returns this same instance.
		 */
		private PictureParameters mParameters;

		public Builder() {
			mParameters = new PictureParameters();
		}

		/**
		 * Numbers are stored as decimal strings, e.g. rank 3 becomes "3", since parameters are
		 * string-valued.
		 */
		public Builder setRank(int rank) {
			mParameters.addParameter("picture_rank", String.valueOf(rank));
			return this;
		}

		public Builder setId(String id) {
			mParameters.addParameter("picture_id", id);
			return this;
		}

		/**
		 * Unlike CampaignParameters, the campaign id is taken as an int here and stored as its
		 * string form.
		 */
		public Builder setCampaignId(int id) {
			mParameters.addParameter("campaign_id",
					String.valueOf(id));
			return this;
		}

		public Builder setCampaignName(String name) {
			mParameters.addParameter("campaign_name", name);
			return this;
		}

		public Builder setChapterTitle(String name) {
			mParameters.addParameter("chapter_title", name);
			return this;
		}

		public AdditionalParameters build() {
			return mParameters;
		}
	}
}
