/*
 * Draws the bottom bar for beauty virtual try-on looks. When a look is selected, it shows the
 * product name and colour, one image chip for each of the product's looks, the selected look's
 * number and name, an optional tutorial link and a close chevron. Taps are only reported through
 * onLookClick, onTutorialClick and onClose; the bar keeps no selection of its own. The caller must
 * pass the new selectedLook back before the highlighted chip and the caption change.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.spacedBy16
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVImageChip
import com.lanteren.android.daltetia.ui.theme.atoms.LVImageChipSize
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.common.clearAndSetSemanticsById
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * A null selectedLook leaves the Box empty. A null product leaves both labels blank and shows no
 * chips, while the caption and close icon still appear.
 */
@Composable
fun BeautyLooksBottomBar(
    product: TryOnProductUiModel?,
    selectedLook: LookUiModel?,
    onClose: () -> Unit,
    onLookClick: (LookUiModel) -> Unit,
    onTutorialClick: () -> Unit = {},
) {
    val theme = LVAppDalteTiaTheme
    val context = LocalContext.current
    val closeLabel = stringResource(CoreR.string.alt_close)

    // Keyed on Unit, so the announcement runs once when the bar enters composition and not again
    // when selectedLook changes. It reads the string through context.getString because
    // stringResource can only be called from a composable, not inside this coroutine.
    LaunchedEffect(Unit) {
        AccessibilityUtils.announce(context, context.getString(CoreR.string.alt_vto_look))
    }

    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The announcement above has already been launched by this point, so it still plays when
        // no look is selected and nothing is drawn.
        if (selectedLook != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .padding(bottom = theme.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = product?.name ?: "",
                    color = theme.invertContentIntenseColor(),
                    style = theme.typography.labelSRegular,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = theme.spacings.spacing8)
                        .clearAndSetSemanticsById(),
                )
                Text(
                    text = product?.color?.name ?: "",
                    color = theme.invertContentIntenseColor(),
                    style = theme.typography.labelSRegular,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = theme.spacings.spacing24)
                        .clearAndSetSemanticsById(),
                )
                // The row itself carries the combined product description. For a product named
                // "Rouge" in colour "Ruby", it reads "Rouge, Ruby". With a null product, it reads
                // just ", ".
                Row(
                    modifier = Modifier.semantics(mergeDescendants = false) {
                        val productName = product?.name ?: ""
                        val colorName = product?.color?.name ?: ""
                        val productColor = "$productName, $colorName"
                        contentDescription = productColor
                    },
                    horizontalArrangement = theme.spacedBy16(),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The index is ignored. Selection is decided by comparing ids, so every look
                    // sharing the selected id is drawn as selected.
                    product?.looks?.forEachIndexed { _, look ->
                        val selected = look.id == selectedLook.id
                        LVImageChip(
                            selected = selected,
                            size = LVImageChipSize.SMALL,
                            scheme = LVColorScheme.INVERT,
                            modifier = Modifier.clearAndSetSemanticsById {
                                contentDescription = look.name
                                onClick {
                                    onLookClick(look)
                                    true
                                }
                            },
                            onValueChange = { onLookClick(look) },
                        ) {
                            // The placeholder and the error image are the same transparent
                            // drawable, so a slow or failed load leaves the chip visually empty.
                            // Setting matchHeightConstraintsFirst makes the square size follow the
                            // chip's height before its width.
                            ImageLoader(
                                data = ImageData(look.image.url),
                                contentDescription = null,
                                placeholder = R.drawable.placeholder_transparent,
                                errorRes = R.drawable.placeholder_transparent,
                                modifier = Modifier
                                    .align(Alignment.Center)
                                    .aspectRatio(1f, matchHeightConstraintsFirst = true),
                            )
                        }
                    }
                }
                // Built from the selected look, so a look with number 3 and name "Evening" reads
                // "3 - Evening". The polite live region lets screen readers speak the new caption
                // after a selection without cutting off current speech.
                Text(
                    text = "${selectedLook.number} - ${selectedLook.name}",
                    color = theme.invertContentIntenseColor(),
                    style = theme.typography.labelSRegular,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = theme.spacings.spacing16)
                        .semantics {
                            liveRegion = LiveRegionMode.Polite
                        },
                )
                // The tutorial link is added only for looks flagged with hasTutorial; otherwise
                // the column ends at the caption.
                if (selectedLook.hasTutorial) {
                    LVLinkPrimary(
                        text = stringResource(CoreR.string.vto_application_tips),
                        scheme = LVColorScheme.INVERT,
                        onClick = onTutorialClick,
                    )
                }
            }
            // Declared after the Column, so it is drawn on top of it at the Box's top end. Its
            // null contentDescription is replaced by closeLabel in the semantics below. A tap
            // calls onClose.
            Icon(
                painter = painterResource(id = theme.icons.chevronDown),
                contentDescription = null,
                tint = theme.invertContentIntenseColor(),
                modifier = Modifier
                    .padding(end = theme.spacings.spacing24)
                    .size(IconSize.m)
                    .align(Alignment.TopEnd)
                    .clickableOnce { onClose() }
                    .semantics { contentDescription = closeLabel },
            )
        }
    }
}

/**
 * Wraps the theme with no content inside, so this preview shows no part of the bar.
 */
@Preview
@Composable
private fun BeautyLooksBottomBarPreview() {
    LVAppDalteTiaTheme {
    }
}
