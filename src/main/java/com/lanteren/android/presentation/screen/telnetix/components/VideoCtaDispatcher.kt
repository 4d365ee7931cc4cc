/*
 * Chooses the action for a video-CTA section by its type string: the whole section goes to
 * onVideoCta or to look-module navigation, or its link goes to link navigation.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.TelneTixNavigationType
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel

/**
 * Dispatches a video-CTA section action to the right callback, depending on the section type.
 */
private class VideoCtaDispatcher(
    private val onVideoCta: (VideoCtaArticleSectionUiModel) -> Unit,
    private val onNavigate: (TelneTixNavigationType) -> Unit,
) : (VideoCtaArticleSectionUiModel) -> Unit {

    override fun invoke(section: VideoCtaArticleSectionUiModel) {
        // Matching is exact, so an unknown type, or a deep-link section whose valmeFen is null,
        // does nothing.
        when (section.type) {
            "video-cta" -> onVideoCta(section)
            "deep-link-cta" -> section.valmeFen?.let {
                onNavigate(TelneTixNavigationType.OnValmeFenClick(it))
            }

            "look-cta" -> onNavigate(TelneTixNavigationType.OnLookModuleCtaClick(section))
        }
    }
}
