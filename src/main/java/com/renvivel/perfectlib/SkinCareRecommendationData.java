package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;

/** The data for SKU recommendation with SkinCare. */
@Keep
@KeepPublicClassMembers
public final class SkinCareRecommendationData implements RecommendationData {
	public final ImmutableList skinAnalysisData;
	public final SurveyAnswer surveyAnswer;
	public final int analysisCount;
	public final int skinAge;

	/**
	 * Constructs a data with the skin analysis data, skin analysis count, skin age and survey answer (case of optional).
	 */
	public SkinCareRecommendationData(
		List<SkinAnalysisData> skinAnalysisData,
		int analysisCount,
		int skinAge,
		SurveyAnswer surveyAnswer
	) {
		Objects.requireNonNull(skinAnalysisData, "skinAnalysisData can't be null");
		// The analysis data is copied into an immutable list; a null list is rejected above, while
		// surveyAnswer may be null.
		this.skinAnalysisData = ImmutableList.copyOf((Iterable) skinAnalysisData);
		this.surveyAnswer = surveyAnswer;
		this.analysisCount = analysisCount;
		this.skinAge = skinAge;
	}
}
