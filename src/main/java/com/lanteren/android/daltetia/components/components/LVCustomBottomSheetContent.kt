/*
 * Renders the body of a bottom sheet as one scrollable column: an optional close button, an
 * optional title, an optional subtitle, and then the caller's content. Its height is capped at a
 * fraction of the screen height, and anything taller scrolls. The isCompact flag swaps where the
 * horizontal indentation goes. When compact, the column itself gets no side padding and only the
 * title and subtitle are indented, so the caller's content can run edge to edge. The previews
 * render the sheet in compact mode with different header combinations.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

/**
 * A customizable bottom sheet with optional title, subtitle, and close button.
 *
 * @param modifier optional modifier
 * @param heightFraction max height as a fraction of the screen height
 * @param title optional title
 * @param titleId test id for title
 * @param subtitle optional subtitle
 * @param subtitleId test id for subtitle
 * @param subtitleStyle text style for subtitle
 * @param isCompact compact padding mode
 * @param showCloseButton show close button
 * @param closeButtonId test id for close button
 * @param onClose close callback
 * @param content bottom sheet content
 */
@Composable
fun LVCustomBottomSheetContent(
    modifier: Modifier = Modifier,
    heightFraction: Float = 0.9f,
    title: String? = null,
    titleId: String? = null,
    subtitle: String? = null,
    subtitleId: String? = null,
    subtitleStyle: TextStyle = LVAppDalteTiaTheme.typography.labelXXSRegular,
    isCompact: Boolean = false,
    showCloseButton: Boolean = false,
    closeButtonId: String? = null,
    onClose: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Caps the sheet relative to the current screen height: for example, an 800dp screen with the
    // default 0.9 gives a 720dp maximum.
    val maxHeight =
        LocalConfiguration.current.screenHeightDp.dp * heightFraction

    // The compact and non-compact values here are the reverse of those used for the title and
    // subtitle start padding further down, so compact mode moves the indentation off the column
    // and onto the header texts.
    val horizontalPadding = when {
        isCompact -> LVAppDalteTiaTheme.dimens.dimens0
        else -> LVAppDalteTiaTheme.spacings.spacing24
    }

    // Modifier order matters here. heightIn comes before verticalScroll, so the scroll viewport is
    // bounded by maxHeight instead of growing with the content. padding comes after
    // verticalScroll, so the padding scrolls together with the content rather than framing the
    // viewport.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .heightIn(max = maxHeight)
            .fillMaxWidth()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(
                start = horizontalPadding,
                top = LVAppDalteTiaTheme.spacings.spacing8,
                end = horizontalPadding
            ),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The button is right-aligned within the column. A semantics id is attached only when
        // closeButtonId is given; otherwise an empty Modifier is chained.
        if (showCloseButton) {
            IconButton(
                onClick = onClose,
                modifier = Modifier
                    .align(Alignment.End)
                    .then(closeButtonId?.let { Modifier.withSemanticsId(it) } ?: Modifier)
            ) {
                // The icon has a null contentDescription, so the button carries no spoken label of
                // its own.
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                )
            }
        }
        // An empty title is skipped just like a null one, whereas the subtitle below only checks
        // for null.
        if (!title.isNullOrEmpty()) {
            val startPadding = if (isCompact) {
                LVAppDalteTiaTheme.spacings.spacing24
            } else {
                LVAppDalteTiaTheme.dimens.dimens0
            }

            // The gap below the title is tighter when a subtitle follows (spacing8) and wider when
            // the title stands alone (spacing12).
            val bottomPadding = if (subtitle != null) {
                LVAppDalteTiaTheme.spacings.spacing8
            } else {
                LVAppDalteTiaTheme.spacings.spacing12
            }

            // Without a titleId, the text still gets the fixed id bottomSheet_title_text, so the
            // title always has a semantics id.
            Text(
                text = title,
                modifier = Modifier
                    .padding(
                        start = startPadding,
                        top = LVAppDalteTiaTheme.spacings.spacing8,
                        bottom = bottomPadding
                    )
                    .then(
                        titleId?.let { Modifier.withSemanticsId(it) }
                            ?: Modifier.withSemanticsId("bottomSheet_title_text")
                    ),
                style = LVAppDalteTiaTheme.typography.headingS
            )
        }

        // This is independent of the title check, so a subtitle is shown even without a title and
        // even when it is an empty string.
        if (subtitle != null) {
            val subtitlePadding = when {
                isCompact -> LVAppDalteTiaTheme.spacings.spacing24
                else -> LVAppDalteTiaTheme.dimens.dimens0
            }

            // The subtitle falls back to the fixed id bottomSheet_subtitle_text when subtitleId is
            // null.
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(start = subtitlePadding)
                    .then(
                        subtitleId?.let { Modifier.withSemanticsId(it) }
                            ?: Modifier.withSemanticsId("bottomSheet_subtitle_text")
                    ),
                style = subtitleStyle
            )
        }

        // Caller content runs in ColumnScope after the header, so it inherits the column's padding
        // and scrolling.
        content()
    }
}


/**
 * Compact mode with a title and a subtitle above plain body text.
 */
@Preview(showBackground = true)
@Composable
private fun LVCustomBottomSheetPreview() {
    LVAppDalteTiaTheme {

        LVCustomBottomSheetContent(
            modifier = Modifier,
            heightFraction = 0.9f,
            isCompact = true,
            title = "Basic bottom sheet",
            subtitle = "Small subtitle under builder.",
        ) {
            Text(
                text = "Body Content",
                style = LVAppDalteTiaTheme.typography.headingS
            )
        }
    }
}

/**
 * Compact mode with a close button and a full-width background block. The block adds its own start
 * padding because compact mode leaves the column unpadded.
 */
@Preview(showBackground = true)
@Composable
private fun LVCustomBottomSheetIgnorePaddingPreview() {
    LVAppDalteTiaTheme {
        LVCustomBottomSheetContent (
            modifier = Modifier,
            heightFraction = 0.9f,
            isCompact = true,
            title = "wercwer",
            showCloseButton = true,
        ) {
            // The background fills the full width because the compact column adds no side padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(LVAppDalteTiaTheme.colors.sem.surfaceLight)
            ) {
                Text(
                    text = "ssafsd",
                    modifier = Modifier.padding(start = LVAppDalteTiaTheme.spacings.spacing24),
                    style = LVAppDalteTiaTheme.typography.headingS
                )
            }
        }
    }
}

/**
 * Compact mode with a title and a subtitle, rendered with the same arguments as the first preview.
 */
@Preview(showBackground = true)
@Composable
private fun LVCustomBottomSheetWithSubtitlePreview() {
    LVAppDalteTiaTheme {
        LVCustomBottomSheetContent(
            modifier = Modifier,
            heightFraction = 0.9f,
            isCompact = true,
            title = "Basic bottom sheet",
            subtitle = "Small subtitle under builder.",
        ) {
            Text(
                text = "Body Content",
                style = LVAppDalteTiaTheme.typography.headingS
            )
        }
    }
}
