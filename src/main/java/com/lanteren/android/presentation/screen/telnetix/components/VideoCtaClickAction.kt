package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel

/**
 * Click action for a video CTA section; forwards the section and reports the click as handled.
 */
class VideoCtaClickAction(
    private val section: VideoCtaArticleSectionUiModel,
    private val onClick: (VideoCtaArticleSectionUiModel) -> Unit,
) : () -> Boolean {
    override fun invoke(): Boolean {
        // The section is passed as it is, so the callback decides what the click does.
        onClick(section)
        // Returning true reports to the semantics framework that the click was handled.
        return true
    }
}
