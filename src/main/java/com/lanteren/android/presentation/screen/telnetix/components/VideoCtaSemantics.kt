/*
 * Sets the accessibility semantics for a video CTA section. Screen readers announce it as a button
 * with a combined description and can trigger the same onClick as a tap.
 */
package com.lanteren.android.presentation.screen.telnetix.components

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import com.lanteren.android.presentation.screen.telnetix.models.VideoCtaArticleSectionUiModel

/**
 * Accessibility semantics for a video CTA section: button role, a description made of
 * surtitle and title, and a click action.
 */
class VideoCtaSemantics(
    private val section: VideoCtaArticleSectionUiModel,
    private val onClick: (VideoCtaArticleSectionUiModel) -> Unit,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        val properties: SemanticsPropertyReceiver = receiver
        val merge: SemanticsPropertyReceiver = properties
        val role: Role = Role.Button
        merge.role = role
        val surtitle: String = section.surtitle
        val title: String = section.title
        // For a surtitle of New and a title of Spring, the description reads "New, Spring".
        val contentDescription: String = "$surtitle, $title"
        merge.contentDescription = contentDescription
        val clickLabel: String? = null
        // A null label keeps the default click label. A new VideoCtaClickAction is created on each
        // application, and it always reports the click as handled.
        merge.onClick(label = clickLabel, action = VideoCtaClickAction(section, onClick))
    }
}
