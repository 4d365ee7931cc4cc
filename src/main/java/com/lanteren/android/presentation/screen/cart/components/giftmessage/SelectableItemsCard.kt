/*
 * Draws a cart card with a one-line header and chevron, a divider, and one row per entry in items,
 * each showing an image, a name, an optional description and a remove button. Pressing a row's
 * remove button passes that row's position to onCrossClick. The card keeps no state of its own, so
 * the rows on screen change only when the caller passes a different items list. A preview at the
 * end renders the card with three sample entries.
 */
package com.lanteren.android.presentation.screen.cart.components.giftmessage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.borderThinColor
import app.ui.remember.spacedBy16
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.shadowCustom
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.model.stringhandling.StringResourceUiModel
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.android.presentation.model.stringhandling.resolve
import app.ui.remember.chevronRightPainter
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.heightSpacing16
import app.ui.remember.paddingSpacing16
import app.ui.remember.spacedBy8
import app.ui.remember.surfaceExtraLightColor

/**
 * Renders a stateless card whose rows follow the order of items, with removal reported back
 * through onCrossClick by list position.
 */
@Composable
fun SelectableItemsCard(
    modifier: Modifier = Modifier,
    header: String,
    items: List<CardItemUiModel>,
    onCrossClick: (Int) -> Unit
) {
    // The context is read once here and used by every row to resolve its StringResourceUiModel
    // name and description into display text.
    val context = LocalContext.current
    val theme = LVAppDalteTiaTheme

    // The caller's modifier comes after the shadow and the clip but before the background. Any
    // padding it adds therefore sits inside the rounded clip, and the surface colour fills only
    // the padded area.
    Column(
        modifier =
            Modifier.shadowCustom(
                color = theme.colors.sem.surfaceSubtle,
                offsetY = theme.dimens.dimens4,
                blurRadius = theme.dimens.dimens16,
                spread = theme.dimens.dimens4
            )
                .clip(theme.shapes.radius8)
                .then(modifier)
                .background(color = theme.surfaceExtraLightColor())
                .withSemanticsId("cartSelectableItems_card_view"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween keeps the chevron at the trailing edge. Because the header is limited to
        // one line with an ellipsis, a long header is cut short instead of pushing the chevron out
        // of the row.
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .paddingSpacing16(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = header,
                style = theme.typography.labelSRegular,
                color = theme.contentIntenseColor(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier =
                    Modifier.withSemanticsId("cartSelectableItems_sample_text")
            )
            // A null contentDescription makes the chevron decorative to accessibility services,
            // and nothing in this card reacts to a tap on it.
            Icon(
                painter = chevronRightPainter(),
                contentDescription = null,
                modifier =
                    Modifier.size(theme.dimens.dimens16)
                        .withSemanticsId("cartSelectableItems_chevron_image")
            )
        }

        // The horizontal spacing16 inset lines the divider up with the header row's padding, so it
        // does not run to the card's edges.
        HorizontalDivider(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(
                        horizontal = theme.spacings.spacing16
                    ),
            color = borderThinColor(theme, currentComposer, 0)
        )

        // This gap separates the divider from the first item row, and the matching spacer at the
        // end gives the same space below the last row.
        Spacer(modifier = Modifier.heightSpacing16())

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy8(),
            horizontalAlignment = Alignment.Start
        ) {
            // Rows carry no key, so each one is identified by its index at composition time. With
            // items [A, B, C], pressing the cross on B calls onCrossClick(1), and once the caller
            // removes B, C is redrawn at index 1.
            items.forEachIndexed { index, item ->
                Row(
                    modifier =
                        Modifier.fillMaxWidth()
                            // Treat the whole row as a single element for accessibility
                            .semantics(mergeDescendants = true) {}
                            .padding(
                                start = theme.spacings.spacing16,
                                end = theme.spacings.spacing8
                            ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy8()
                ) {
                    // The paint modifier draws the default product background across the clipped
                    // 40-size box behind whatever ImageLoader draws. No placeholder is passed, and
                    // ic_gift_message is given as the error resource.
                    ImageLoader(
                        data = item.image,
                        modifier =
                            Modifier.size(theme.dimens.dimens40)
                                .clip(theme.shapes.radius4)
                                .withSemanticsId("cartSelectableItems_item_image")
                                .paint(
                                    painter = painterResource(R.drawable.background_product_default),
                                    contentScale = ContentScale.FillBounds
                                ),
                        placeholder = null,
                        scale = ContentScale.Crop,
                        errorRes = R.drawable.ic_gift_message
                    )

                    // With weight(1f) the text column takes only the width left between the image
                    // and the remove button. Long names and descriptions are therefore ellipsized,
                    // and the button stays inside the row.
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = spacedBy16(theme, currentComposer, 0, Arrangement),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = item.name.resolve(context),
                            style = theme.typography.labelSRegular,
                            color = theme.contentIntenseColor(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier =
                                Modifier.withSemanticsId("cartSelectableItems_name_text")
                        )
                        // When description is null, the second line is left out entirely rather
                        // than shown as empty text. The null check also lets the call below
                        // resolve the description as a non-null value.
                        if (item.description != null) {
                            Text(
                                text = item.description.resolve(context),
                                style = theme.typography.labelSRegular,
                                color = theme.contentSubtleColor(),
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                modifier =
                                    Modifier.withSemanticsId(
                                        "cartSelectableItems_description_text"
                                    )
                            )
                        }
                    }

                    // Each button's click lambda holds the index of its own row, so the card makes
                    // no lookup of its own when a remove is pressed. The callback receives a
                    // position only, not the item model.
                    IconButton(
                        modifier =
                            Modifier.size(theme.dimens.dimens32)
                                .withSemanticsId("cartSelectableItems_remove_button"),
                        onClick = {
                            onCrossClick(index)
                        }
                    ) {
                        // This icon takes its tint from LVAppDalteTiaTheme directly, not from the
                        // captured theme value used elsewhere in this function.
                        Icon(
                            painter = painterResource(LVAppDalteTiaTheme.icons.close),
                            contentDescription = null,
                            tint = LVAppDalteTiaTheme.colors.sem.contentIntense
                        )
                    }
                }
            }
        }

        // This bottom spacer matches the spacing16 gap above the item list, so the last row sits
        // inside the same margin as the first.
        Spacer(modifier = Modifier.heightSpacing16())
    }
}

/**
 * Renders three sample rows that share one image URL and name but differ in description, so each
 * one resolves its own second line. Its onCrossClick does nothing, so pressing a cross here leaves
 * the list as it is.
 */
@Preview
@Composable
private fun SelectableItemsCardPreview() {
    // SelectableItemsCard reads LVAppDalteTiaTheme for its colours, sizes, shapes and typography,
    // so the preview wraps the card in that theme to supply those values.
    LVAppDalteTiaTheme {
        SelectableItemsCard(
            header = "3 products added",
            items = listOf(
                CardItemUiModel(
                    image = ImageData("https://images.example/medias/sample_product.jpg"),
                    name = "Hydro Drops".let { StringResourceUiModel.Text(it) },
                    description = "Light oil::Soothe".let { StringResourceUiModel.Text(it) }
                ),
                CardItemUiModel(
                    image = ImageData("https://images.example/medias/sample_product.jpg"),
                    name = "Hydro Drops".let { StringResourceUiModel.Text(it) },
                    description = "Gentle oil::Soothe".let { StringResourceUiModel.Text(it) }
                ),
                CardItemUiModel(
                    image = ImageData("https://images.example/medias/sample_product.jpg"),
                    name = "Hydro Drops".let { StringResourceUiModel.Text(it) },
                    description = "Soothe".let { StringResourceUiModel.Text(it) }
                )
            ),
            onCrossClick = {
                // no-op
            }
        )
    }
}
