/*
 * Counts finished focus downloads for one slide through an IntRef counter. When the count equals
 * the slide's hotspot count, it adds the slide id to the view model's focusDownloadedSpotlightIds
 * set.
 */
package com.lanteren.android.presentation.screen.spotlight

import com.lanteren.android.presentation.screen.spotlight.models.SpotlightSlideUiModel
import kotlin.jvm.internal.Ref

class SpotlightFocusCounterAction(
    private val viewModel: SpotlightViewModelImpl,
    private val stage: Int,
    private val index: Int,
    private val slideId: String,
    private val focusCounter: Ref.IntRef,
    private val slide: SpotlightSlideUiModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.logger.logSafeD(
            "SpotlightViewModelImpl",
            "cache : end focus $stage for spotlight $index : $slideId",
        )
        // Locks on the view model so the increment, the comparison and the set update run as one
        // step against other callbacks holding the same lock.
        synchronized(viewModel) {
            // With 3 hotspots, the third callback makes the count 3 and adds the id, while a
            // fourth would reach 4 and add nothing.
            focusCounter.element++
            if (focusCounter.element == slide.hotspots.size) {
                viewModel.logger.logSafeD(
                    "SpotlightViewModelImpl",
                    "cache : all focus for spotlight $index",
                )
                val focusDownloaded = viewModel.focusDownloadedSpotlightIds
                // Assigns a modified copy rather than mutating the set currently held in value.
                val updated = focusDownloaded.value.toMutableSet()
                updated.add(slide.id)
                focusDownloaded.value = updated
            }
        }
    }
}
