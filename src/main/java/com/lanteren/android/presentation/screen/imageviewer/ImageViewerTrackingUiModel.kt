/*
 * Describes the analytics events the image viewer reports: a screen view holding a screen name,
 * and swipes whose subclasses fix the direction string that the view model appends to the action
 * name.
 */
package com.lanteren.android.presentation.screen.imageviewer

sealed interface ImageViewerTrackingUiModel {

    data class ImageViewerScreen(val name: String = "") : ImageViewerTrackingUiModel

    sealed class Swipe(
        val direction: String,
        val screenName: String,
        val category: String,
    ) : ImageViewerTrackingUiModel

    class SwipeNext(
        screenName: String = "",
        eventCategory: String = "",
    ) : Swipe(direction = "next", screenName = screenName, category = eventCategory)

    class SwipePrevious(
        screenName: String = "",
        eventCategory: String = "",
    ) : Swipe(direction = "previous", screenName = screenName, category = eventCategory)
}
