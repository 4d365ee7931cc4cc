/*
 * Builds the text footer of a story slide. It shows an optional one-line surtitle, a title of up
 * to two lines, an optional description of up to four lines, and an optional call-to-action
 * button. The parts sit in a start-aligned Column inside a Box that can take a translucent accent
 * background. Clicking the button passes the URL of the call to action, not its title, to the
 * caller. The gap under each part depends on which later parts are present.
 */
package com.lanteren.android.presentation.screen.story.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.story.models.StorySlideUiModel
import app.ui.remember.accentColor
import app.ui.remember.invertContentIntenseColor

@Composable
fun StoryFooter(
    modifier: Modifier = Modifier,
    story: StorySlideUiModel,
    withBackground: Boolean,
    ctaClicked: (String) -> Unit,
) {
    // The background is added before navigationBarsPadding, so it also fills the inset area under
    // the navigation bar while the content stays above it.
    Box(
        modifier = modifier
            .conditional(
                withBackground,
                modify = {
                    Modifier.background(
                        LVAppDalteTiaTheme.accentColor.copy(alpha = LVAppDalteTiaTheme.opacity.opacity75)
                    )
                }
            )
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {
        // The start inset is spacing24 and the end inset is spacing48, applied on top of spacing16
        // above and below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = LVAppDalteTiaTheme.spacings.spacing24, end = LVAppDalteTiaTheme.spacings.spacing48)
                .padding(vertical = LVAppDalteTiaTheme.spacings.spacing16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // isNullOrBlank skips null, empty and whitespace-only surtitles, and the smart cast
            // lets the nullable property be passed as a String.
            if (!story.surtitle.isNullOrBlank()) {
                Text(
                    text = story.surtitle,
                    modifier = Modifier.fillMaxWidth().padding(bottom = LVAppDalteTiaTheme.spacings.spacing8),
                    color = LVAppDalteTiaTheme.invertContentIntenseColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LVAppDalteTiaTheme.typography.headingM
                )
            }

            Text(
                text = story.title,
                modifier = Modifier.fillMaxWidth().padding(bottom = LVAppDalteTiaTheme.spacings.spacing24),
                color = LVAppDalteTiaTheme.invertContentIntenseColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LVAppDalteTiaTheme.typography.headingL
            )

            // Only null is skipped here, so an empty or blank description is still laid out with
            // its padding.
            if (story.description != null) {
                Text(
                    text = story.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            bottom = if (story.cta != null) {
                                LVAppDalteTiaTheme.spacings.spacing24
                            } else {
                                LVAppDalteTiaTheme.dimens.dimens0
                            }
                        ),
                    color = LVAppDalteTiaTheme.invertContentIntenseColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 4,
                    style = LVAppDalteTiaTheme.typography.labelMRegular
                )
            }

            if (story.cta != null) {
                // The click hands story.cta.url to ctaClicked, and the caller decides what to do
                // with it.
                LVButton(
                    configuration = LVAppDalteTiaTheme.buttons.secondarySmallInvert,
                    text = story.cta.title,
                    onClick = { ctaClicked.invoke(story.cta.url) }
                )
            }
        }
    }
}

@Preview
@Composable
private fun StoryFooterPreview() {
    LVAppDalteTiaTheme {
    }
}
