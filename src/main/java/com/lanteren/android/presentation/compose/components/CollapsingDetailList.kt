/*
 * Renders a vertical list of expandable panels, each with a tappable header and a body that
 * animates in and out. CollapsingDetailList walks the items and wraps each one in
 * CollapsingDetailItem. It picks the body renderer by the item's concrete type (HTML, native or
 * sections), and callers can replace any of the three. CollapsingDetailItem keeps the expanded
 * flag in remembered state, seeded from the item's initial state. It flips that flag when
 * CollapsingDetailHeader reports a click and then passes the new value to the caller's callback.
 * Thin dividers sit between panels, but none follows the last one.
 */
package com.lanteren.android.presentation.compose.components

import app.ui.remember.borderThinColor
import android.annotation.SuppressLint
import android.text.method.LinkMovementMethod
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.fromHtml
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.heightSpacing16
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.HtmlText
import com.lanteren.android.presentation.extensions.clearAndSetSemanticsById
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoNativeItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoSectionsItem
import com.lanteren.foundation.model.domain.extensions.toDisplayTextOrNull
import com.lanteren.foundation.resources.phrase.CoreR
import androidx.compose.ui.graphics.Color

/**
 * A base component containing a list of items. Each item can be expand/collapse, it is
 * typically displayed with a header and an arbitrary composable block.
 *
 * @param modifier : The Modifier to be applied to the layout.
 * @param items : the list of information items inside the list.
 * @param dividerColor : The color of the divider between each item.
 * @param htmlItem : The Html display entry point.
 * @param nativeItem : The Native Items display entry point.
 * @param sectionsItem : The Sections Items display entry point.
 */

@Composable
fun CollapsingDetailList(
    modifier: Modifier = Modifier,
    items: List<PanelInfoItem>,
    dividerColor: Color = borderThinColor(LVAppDalteTiaTheme),
    htmlItem: @Composable (item: PanelInfoHtmlItem) -> Unit = { DetailsHtml(it) },
    nativeItem: @Composable (item: PanelInfoNativeItem) -> Unit = { DetailsNative(it) },
    sectionsItem: @Composable (item: PanelInfoSectionsItem) -> Unit = { DetailsSections(it) },
) {
    val theme = LVAppDalteTiaTheme

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // Every row gets the same semantics id, so it is the header's title-based content
        // description that tells rows apart for accessibility.
        items.forEachIndexed { index, item ->
            CollapsingDetailItem(
                modifier = Modifier.withSemanticsId("pdp_careAndSustainability_view"),
                title = item.title,
                state = item.initialState,
                onStateChange = {
                    if (it) {
                        // The callback receives the value after the toggle, so true means the
                        // panel has just opened. Opening reports the SWATCH constant and closing
                        // reports REMOVE_SWATCH, each passed together with the item title.
                        ClickInteraction.doClickSuccess(InteractionConst.SWATCH, item.title)
                    } else {
                        ClickInteraction.doClickSuccess(InteractionConst.REMOVE_SWATCH, item.title)
                    }
                },
                content = {
                    when (item) {
                        is PanelInfoHtmlItem -> htmlItem(item)
                        is PanelInfoNativeItem -> nativeItem(item)
                        is PanelInfoSectionsItem -> sectionsItem(item)
                    }
                },
            )

            // Dividers go only between rows. With 3 items, indices 0 and 1 pass index < 2 and
            // index 2 does not, giving 2 dividers. An empty list draws neither rows nor dividers.
            if (index < items.size - 1) {
                HorizontalDivider(
                    modifier = Modifier.height(theme.dimens.dimens1),
                    color = dividerColor,
                )
            }
        }
    }
}

/**
 * Default HTML body: an optional introduction followed by the description. Both are drawn by
 * HtmlText with LinkMovementMethod so that links inside the markup respond to taps.
 */
@Composable
fun DetailsHtml(item: PanelInfoHtmlItem) {
    val theme = LVAppDalteTiaTheme

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.withSemanticsId(
            "pdp_careAndSustainabilityDescription_text",
        ),
    ) {
        // The block is skipped when introduction is null or when toDisplayTextOrNull yields null.
        // In that case no empty paragraph or bottom padding is emitted.
        item.introduction?.toDisplayTextOrNull()?.run {
            HtmlText(
                text = this,
                modifier = Modifier.padding(bottom = theme.spacings.spacing16),
                style = theme.typography.bodyM,
                color = contentSubtleColor(theme),
                movementMethod = LinkMovementMethod.getInstance(),
            )
        }

        // The description is always drawn, even when the introduction is absent.
        HtmlText(
            text = item.description,
            modifier = Modifier.padding(bottom = theme.spacings.spacing16),
            style = theme.typography.bodyM,
            color = contentSubtleColor(theme),
            movementMethod = LinkMovementMethod.getInstance(),
        )
    }
}

/**
 * Default native body: for each content entry it draws an optional label, an optional image and an
 * optional bullet list, in that order, followed by a 16-step gap.
 */
@Composable
fun DetailsNative(item: PanelInfoNativeItem) {
    val theme = LVAppDalteTiaTheme

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.withSemanticsId("pdp_careAndSustainabilityDescription_text"),
    ) {
        item.content.forEach {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val mainLabel = it.mainLabel
                if (mainLabel != null) {
                    Text(
                        text = mainLabel,
                        style = theme.typography.labelMRegular,
                    )
                    // The gap is emitted only together with the label, so a missing label leaves
                    // no blank space.
                    Spacer(Modifier.height(theme.spacings.spacing8))
                }

                val imageUrl = it.imageUrl
                if (imageUrl != null) {
                    // A null contentDescription marks the image as decorative, so accessibility
                    // services skip it.
                    ImageLoader(
                        modifier = Modifier.fillMaxWidth(),
                        data = ImageData(imageUrl),
                        contentDescription = null,
                    )
                    // As with the label, this gap exists only when an image was drawn.
                    Spacer(Modifier.height(theme.spacings.spacing4))
                }

                val bulletPoints = it.bulletPoints
                if (bulletPoints != null) {
                    bulletPoints.forEachIndexed { index, point ->
                        if (point.isNotBlank()) {
                            Row(
                                horizontalArrangement = Arrangement.Start,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // The bullet is a small circle of size dimens4 in the subtle
                                // content colour, vertically centred against the text beside it.
                                Box(
                                    modifier = Modifier
                                        .size(theme.dimens.dimens4)
                                        .background(
                                            color = contentSubtleColor(theme),
                                            shape = CircleShape,
                                        ),
                                )

                                Text(
                                    text = point,
                                    color = contentSubtleColor(theme),
                                    style = theme.typography.bodyS,
                                    modifier = Modifier.padding(start = theme.spacings.spacing8),
                                )
                            }

                            // The check uses indices from the full list, blank entries included.
                            // For ["a", "b", ""], point "b" has index 1, which differs from
                            // lastIndex 2, so a gap still follows it.
                            if (index != bulletPoints.lastIndex) {
                                Spacer(Modifier.height(theme.spacings.spacing4))
                            }
                        }
                    }
                }
            }

            // This gap follows every entry, including the final one.
            Spacer(Modifier.heightSpacing16(theme))
        }
    }
}

/**
 * Default sections body: one row per section with a 64-size image and HTML text beside it, then
 * the item description with underlined links, then a closing gap.
 */
@Composable
fun DetailsSections(item: PanelInfoSectionsItem) {
    val theme = LVAppDalteTiaTheme

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.withSemanticsId("pdp_careAndSustainabilityDescription_text"),
    ) {
        item.sections.forEach {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(bottom = theme.spacings.spacing16),
            ) {
                // The image URL is read without a null check, so the model type requires every
                // section to carry an image.
                ImageLoader(
                    modifier = Modifier.size(theme.dimens.dimens64),
                    data = ImageData(it.image.url),
                    contentDescription = null,
                )
                // fromHtml turns the section markup into an AnnotatedString. No link styles are
                // passed here, unlike the description below.
                Text(
                    text = AnnotatedString.fromHtml(it.text),
                    color = contentSubtleColor(theme),
                    style = theme.typography.labelSRegular,
                    modifier = Modifier.padding(start = theme.spacings.spacing16),
                )
            }
        }

        // linkStyles underlines every link parsed from the description markup.
        Text(
            text = AnnotatedString
                .fromHtml(
                    item.description,
                    linkStyles = TextLinkStyles(
                        style = SpanStyle(textDecoration = TextDecoration.Underline),
                    ),
                ),
            color = contentSubtleColor(theme),
            style = theme.typography.labelSRegular,
        )

        Spacer(Modifier.heightSpacing16(theme))
    }
}

/**
 * Composable for one item contained into a [CollapsingDetailList] component.
 * It contains a clickable title header with an expand/collapse icon at its right side.
 * The content is shown under the header while the item is expanded.
 *
 * @param modifier: the component modifier.
 * @param headerModifier: the modifier applied to the header layout.
 * @param title: the title of the component.
 * @param state: the initial state of the item, which define if it is collapse or expand. Default value
 * is [CollapsingState.COLLAPSED].
 * @param onStateChange: the callback triggered on expanding/collapsing the item. Default
 * callback does nothing.
 * @param content: the whole content of the component.
 */
@Composable
private fun CollapsingDetailItem(
    modifier: Modifier = Modifier,
    headerModifier: Modifier = Modifier,
    title: String,
    state: CollapsingState? = CollapsingState.COLLAPSED,
    onStateChange: (expanded: Boolean) -> Unit = {},
    content: @Composable () -> Unit,
) {
    // remember has no key, so state is read only on first composition, and later changes to the
    // parameter are ignored while the item stays composed. A null state also starts collapsed,
    // because null never equals EXPANDED.
    val expanded = remember { mutableStateOf(state == CollapsingState.EXPANDED) }
    // The text is re-resolved on every recomposition, so the stateDescription always matches the
    // current flag.
    val altText = if (expanded.value) {
        stringResource(CoreR.string.alt_expanded)
    } else {
        stringResource(CoreR.string.alt_collapsed)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // The click handler flips the flag before calling onStateChange, so the callback always
        // sees the new value.
        CollapsingDetailHeader(
            modifier = headerModifier.semantics {
                contentDescription = title
                stateDescription = altText
            },
            title = title,
            expanded = expanded.value,
            onClick = {
                expanded.value = !expanded.value
                onStateChange(expanded.value)
            },
        )

        // AnimatedVisibility runs enter and exit animations. Once the exit finishes it removes the
        // content from composition, so collapsed bodies are not composed.
        AnimatedVisibility(
            visible = expanded.value,
        ) {
            content()
        }
    }
}

/**
 * Header row: the title on the left and the animated expand icon pushed to the right edge by
 * SpaceBetween. The row spans the full width, has a fixed dimens72 height and is tappable across
 * its whole area.
 */
@Composable
private fun CollapsingDetailHeader(
    modifier: Modifier = Modifier,
    title: String,
    expanded: Boolean,
    onClick: () -> Unit,
) {
    val theme = LVAppDalteTiaTheme

    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
            .fillMaxWidth()
            .height(theme.dimens.dimens72)
            .clickableOnce { onClick() },
    ) {
        // weight(1f, fill = false) lets a long title take at most the space left after the icon,
        // so the icon stays visible. A short title keeps its natural width.
        Text(
            text = title,
            color = contentIntenseColor(theme),
            style = theme.typography.labelMRegular,
            modifier = Modifier
                .weight(1f, fill = false)
                .clearAndSetSemanticsById(
                    id = "pdp_careAndSustainabilityTitle_text",
                ) {},
        )

        // The icon receives only the expanded flag and draws its own animation between the two
        // states.
        LVExpandableListAnimatedIcon(
            modifier = Modifier.withSemanticsId("pdp_careAndSustainability_icon"),
            expanded = expanded,
            size = theme.dimens.dimens16,
        )
    }
}

/**
 * Preview of a single item using the default collapsed state, an empty body and a no-op callback.
 */
@SuppressLint("InflateParams")
@Composable
@Preview
private fun PreviewCollapsingDetailItem() {
    LVAppDalteTiaTheme {
        CollapsingDetailItem(
            title = "Click me !",
        ) {}
    }
}

@Composable
@Preview
private fun PreviewCollapsingDetailList() {
    // Preview with an empty list, which renders only an empty Column with no rows or dividers.
    LVAppDalteTiaTheme {
        CollapsingDetailList(
            items = emptyList(),
        )
    }
}
