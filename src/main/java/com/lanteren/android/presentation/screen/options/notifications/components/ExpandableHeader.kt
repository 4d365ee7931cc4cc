/*
 * Shows a block of body text that starts clamped to a given number of lines, with a link under it
 * that expands or collapses the text. ExpandableHeader keeps the collapsing state and a flag for
 * whether the link is shown. The text's layout callback sets that flag, and the flag decides
 * whether AnimatedLVLink is drawn. A click on the link passes the current state back up, and the
 * header flips it, which changes the text's maxLines and the link's label.
 */
package com.lanteren.android.presentation.screen.options.notifications.components

import app.ui.remember.surfaceLightColor
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.compose.components.CollapsingState

@Composable
private fun AnimatedLVLink(
    modifier: Modifier,
    collapsedText: String,
    expandedText: String,
    state: CollapsingState,
    onToggle: (CollapsingState) -> Unit
) {
    // When the state changes, the link's content is swapped: the old label scales out while the
    // new one scales in.
    AnimatedContent(
        targetState = state,
        modifier = modifier,
        transitionSpec = {
            scaleIn() togetherWith scaleOut()
        },
        content = {
            LVLinkPrimary(
                modifier = Modifier
                    .animateEnterExit(
                        enter = scaleIn(),
                        exit = scaleOut()
                    )
                    .padding(
                        top = LVAppDalteTiaTheme.spacings.spacing8
                    ),
                text = when (it) {
                    // The label follows the state being animated to, so the link offers the
                    // opposite action, such as "More" while collapsed.
                    CollapsingState.COLLAPSED -> collapsedText
                    CollapsingState.EXPANDED -> expandedText
                },
                onClick = {
                    onToggle.invoke(state)
                }
            )
        }
    )
}

@Composable
fun ExpandableHeader(
    modifier: Modifier = Modifier,
    text: String,
    collapsedMaxLines: Int,
    collapsedLinkText: String,
    expandedLinkText: String,
    state: CollapsingState = CollapsingState.COLLAPSED
) {
    // The parameter is read only on first composition, because remember has no key, so later
    // changes from the caller are ignored.
    val state = remember { mutableStateOf(state) }
    // Starts false, so the link is missing until the first text layout reports overflow and
    // triggers a recomposition.
    val showLink = remember { mutableStateOf(false) }
    // The caller's modifier comes after the background and full width, so, for example, caller
    // padding falls inside the coloured area.
    Box(
        modifier = Modifier
            .background(LVAppDalteTiaTheme.surfaceLightColor())
            .fillMaxWidth()
            .then(modifier),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = LVAppDalteTiaTheme.spacings.spacing16,
                    vertical = LVAppDalteTiaTheme.spacings.spacing24
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = text,
                modifier = Modifier
                    .animateContentSize(),
                style = LVAppDalteTiaTheme.typography.bodyS,
                overflow = TextOverflow.Ellipsis,
                maxLines = when(state.value) {
                    CollapsingState.COLLAPSED -> collapsedMaxLines
                    // With no line limit, didExceedMaxLines is false when expanded, so the
                    // lineCount check keeps the link visible: with collapsedMaxLines 1 and two
                    // wrapped lines, 2 > 1.
                    CollapsingState.EXPANDED -> Int.MAX_VALUE
                },
                // The toggle link is only shown when the text is longer than the collapsed line count
                onTextLayout = {
                    showLink.value = (it.multiParagraph.didExceedMaxLines || it.lineCount > collapsedMaxLines)
                }
            )
            if (showLink.value) {
                // The toggle flips the state it is given, which shrinks or grows the Text through
                // animateContentSize.
                AnimatedLVLink(
                    modifier = Modifier.align(Alignment.End),
                    collapsedText = collapsedLinkText,
                    expandedText = expandedLinkText,
                    state = state.value,
                    onToggle = {
                        state.value = when(it) {
                            CollapsingState.COLLAPSED -> CollapsingState.EXPANDED
                            CollapsingState.EXPANDED -> CollapsingState.COLLAPSED
                        }
                    }
                )
            }
        }
    }
}

/**
 * Uses a one-line limit, so the sample sentence shows the link when it wraps at the preview width.
 */
@Preview
@Composable
private fun PreviewExpandableHeader() {
    LVAppDalteTiaTheme {
        ExpandableHeader(
            text = "All updates about our latest articles, creations and more.",
            collapsedMaxLines = 1,
            collapsedLinkText = "More",
            expandedLinkText = "Less"
        )
    }
}
