package com.lanteren.android.tracking;

/**
 * Specific setters to deal with all Tutorial parameters
 */
public class TutorialParameters extends AdditionalParameters {

	/**
	 * Tutorial Parameters builder, one can set all Tutorial parameters with
	 * methods chaining.
	 */
	public static class Builder {

		private TutorialParameters mParameters;

		public Builder() {
			mParameters = new TutorialParameters();
		}

		/**
		 * The step number is stored as its decimal string, e.g. 2 becomes "2".
		 */
		public Builder setStepNumber(int number) {
			mParameters.addParameter("tutorial_step_number",
					String.valueOf(number));
			return this;
		}

		/**
		 * Returns the same instance the setters filled, not a copy.
		 */
		public AdditionalParameters build() {
			return mParameters;
		}
	}
}
