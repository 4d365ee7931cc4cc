/*
 * Closed set of video asset identifiers, each carrying two fixed ID strings, one for production
 * and one for non-production. Onboarding entries sit under a nested sealed subclass, so code can
 * match on them separately from the login video.
 */
package com.lanteren.android.presentation.common

sealed class AppAssetsVideoId(
    val prodId: String,
    val noProdId: String,
) {
    data object LoginVideoId : AppAssetsVideoId(
        prodId = "a063269d-5962-4f0f-82bf-c7760e38b732",
        noProdId = "a06327ca-ec92-4a11-811f-3b1b142cf438",
    )

    /**
     * Groups the videos shown only during onboarding.
     */
    sealed class OnboardingOnlyVideoId(
        prodId: String,
        noProdId: String,
    ) : AppAssetsVideoId(prodId, noProdId) {
        data object GeolocationVideoId : OnboardingOnlyVideoId(
            prodId = "a06325c3-0a66-4cf8-b2ff-fae0e653533e",
            noProdId = "a06326ff-46c0-41fa-aaa0-4b4ee19360cc",
        )

        data object NotificationVideoId : OnboardingOnlyVideoId(
            prodId = "a0632665-1866-42d3-a6d8-aa597fa58f1f",
            noProdId = "a0632799-d119-4c70-a3fc-2f75853093c8",
        )
    }
}
