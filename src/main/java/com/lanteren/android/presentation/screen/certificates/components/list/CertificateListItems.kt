/*
 * Draws the cards of a certificate list, one composable for each certificate model, and each card
 * keeps no state of its own. Every card hands its status and image URL to
 * CertificateItemContainer, which draws a square product image and then runs the card's content
 * lambda inside a padded column. The certificate status picks the actions: LOCKED gives an
 * activate button, and any other status gives view or transfer actions. The Visionnaire card goes
 * by its canUnlock flag first. Button clicks only pass the model, or a stone's detail identifier
 * plus the model, back to the caller's lambdas.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius8
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.IconSize
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.extensions.isValidNonBlankUrl
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.certificates.model.AutomationTagsCertificate
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineData
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondStoneUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateRubyUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateStatusUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.android.presentation.screen.certificates.model.mockDiamond
import com.lanteren.android.presentation.screen.certificates.model.mockRuby
import com.lanteren.android.presentation.screen.certificates.model.mockVisionnaire
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor
import app.ui.remember.chevronRightPainter
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.util.invertAccentColor
/**
 * Card for a Capucine certificate. It shows the individual number and the artist-formatted name.
 * Below them it shows either one activate button (when LOCKED) or the acquired date, the material
 * and a view button. onActivateCertificateClick defaults to a no-op, so a caller that leaves it
 * out gets a LOCKED card whose button does nothing.
 */
@Composable
fun CertificateCapucineItem(
    modifier: Modifier = Modifier,
    certificate: CertificateCapucineUiModel,
    onViewCertificateClick: (CertificateCapucineUiModel) -> Unit,
    onActivateCertificateClick: (CertificateCapucineUiModel) -> Unit = {},
) {
    // No horizontalAlignment is passed, so the content column keeps the container's default
    // Alignment.Start.
    CertificateItemContainer(
        modifier = modifier,
        productImageUrl = certificate.productImageUrl,
        status = certificate.status,
    ) {
        // The with block brings the theme's spacings, typography and buttons into scope for the
        // children below.
        with(LVAppDalteTiaTheme) {
            // This goes through CertificateIndividualNumber, so a PENDING certificate shows the
            // pending label in place of ttNumber.
            CertificateIndividualNumber(
                status = certificate.status,
                number = certificate.ttNumber,
            )
            // This gap is always added here, unlike the Ruby and Diamond cards, where it appears
            // only when an engraving identifier exists.
            Spacer(modifier = Modifier.height(spacings.spacing8))
            // The artist is put into a format string resource rather than shown raw.
            Text(
                text = stringResource(CoreR.string.arty_capucines_name, certificate.artist),
                modifier = Modifier.withSemanticsId("certificateList_productName_text"),
                style = typography.headingS,
                color = contentIntenseColor,
            )

            // Only LOCKED is matched by name. Every other status, PENDING included, takes the else
            // branch and gets the details and the view button.
            when (certificate.status) {
                CertificateStatusUiModel.LOCKED -> {
                    LVButton(
                        configuration = buttons.primary,
                        text = stringResource(CoreR.string.my_certificate_activate_CTA),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacings.spacing24),
                    ) {
                        // The whole model goes back to the caller, not just an identifier.
                        onActivateCertificateClick(certificate)
                    }
                }
                else -> {
                    // The acquired date uses the model's long-format string as it is; no
                    // formatting happens here.
                    CertificateProductRow(
                        title = stringResource(CoreR.string.arty_capucines_acquired_date),
                        value = certificate.acquiredDateWithLongFormatStyle,
                    )

                    // This label and the value below it are two separate Text calls, spaced by 16
                    // and then 4, rather than a CertificateProductRow.
                    Text(
                        modifier = Modifier.padding(top = spacings.spacing16),
                        text = stringResource(CoreR.string.product_detail_materials),
                        style = typography.labelXSRegular,
                        color = contentSubtleColor,
                    )
                    // The material is found by matching certificate.sku against the
                    // CertificateCapucineData entries. The first match's materialStringId is
                    // resolved as a string resource. With no matching entry or a null id, the raw
                    // certificate.material is shown instead.
                    Text(
                        modifier = Modifier.padding(top = spacings.spacing4),
                        text = CertificateCapucineData.entries.find { it.sku == certificate.sku }
                            ?.materialStringId
                            ?.let { stringResource(it) }
                            ?: certificate.material,
                        style = typography.labelXSRegular,
                        color = contentIntenseColor,
                    )

                    LVButton(
                        configuration = buttons.primary,
                        text = stringResource(CoreR.string.my_certificate_view),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacings.spacing24)
                            .withSemanticsId("certificateList_openDetails_button"),
                    ) {
                        // This is reached only for non-LOCKED statuses, so the view callback never
                        // fires for a locked Capucine.
                        onViewCertificateClick(certificate)
                    }
                }
            }
        }
    }
}

/**
 * Preview that uses the model stored on the CAPUCINES_RED entry, the same table that the material
 * lookup searches.
 */
@Preview
@Composable
private fun CertificateCapucineItemPreview() {
    LVAppDalteTiaTheme {
        CertificateCapucineItem(
            certificate = CertificateCapucineData.CAPUCINES_RED.data,
            onViewCertificateClick = {},
            onActivateCertificateClick = {},
        )
    }
}

/**
 * Card for a Visionnaire certificate: a name and a single button. Here the choice between view and
 * unlock depends on canUnlock as well as on status. There is no individual-number row.
 */
@Composable
fun CertificateVisionnaireItem(
    modifier: Modifier = Modifier,
    certificate: CertificateVisionnaireUiModel,
    canUnlock: Boolean,
    onUnlockCertificateClick: (CertificateVisionnaireUiModel) -> Unit,
    onViewCertificateClick: (CertificateVisionnaireUiModel) -> Unit,
) {
    CertificateItemContainer(
        modifier = modifier,
        productImageUrl = certificate.productImageUrl,
        status = certificate.status,
    ) {
        // There is no Spacer before the name, so the 16 top padding on the name sets the gap below
        // the image.
        with(LVAppDalteTiaTheme) {
            Text(
                text = certificate.productName,
                modifier = Modifier
                    .padding(top = spacings.spacing16)
                    .withSemanticsId("certificateList_productName_text"),
                style = typography.headingS,
                color = contentIntenseColor,
            )

            // The view button appears only when canUnlock is false and the status is not LOCKED.
            // With canUnlock true, the unlock button shows for every status. With canUnlock false
            // and status LOCKED, it also shows the unlock button.
            if (!canUnlock && certificate.status != CertificateStatusUiModel.LOCKED) {
                LVButton(
                    configuration = buttons.primary,
                    text = stringResource(CoreR.string.my_certificate_view),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacings.spacing24)
                        .withSemanticsId("certificateList_openDetails_button"),
                ) {
                    onViewCertificateClick(certificate)
                }
            } else {
                // This button reuses the activate string, but it carries its own semantics id,
                // certificateList_unlock_button, which tests can tell apart from the view button.
                LVButton(
                    configuration = buttons.primary,
                    text = stringResource(CoreR.string.my_certificate_activate_CTA),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacings.spacing24)
                        .withSemanticsId("certificateList_unlock_button"),
                ) {
                    // This is routed to onUnlockCertificateClick. The Visionnaire card takes no
                    // onActivate callback.
                    onUnlockCertificateClick(certificate)
                }
            }
        }
    }
}

/**
 * Preview of the unlock branch: canUnlock is true with LOCKED status, which also draws the lock
 * overlay on the image.
 */
@Preview
@Composable
private fun CertificateVisionnaireLockedItemPreview() {
    LVAppDalteTiaTheme {
        CertificateVisionnaireItem(
            certificate = mockVisionnaire.copy(
                productName = "Visionnaire Badge",
                productImageUrl = "dummy-image-url",
                status = CertificateStatusUiModel.LOCKED,
            ),
            canUnlock = true,
            onUnlockCertificateClick = {},
            onViewCertificateClick = {},
        )
    }
}

/**
 * Preview of the view branch, which needs both canUnlock false and a non-LOCKED status.
 */
@Preview
@Composable
private fun CertificateVisionnaireUnlockedItemPreview() {
    LVAppDalteTiaTheme {
        CertificateVisionnaireItem(
            certificate = mockVisionnaire.copy(
                productName = "Visionnaire Badge",
                productImageUrl = "dummy-image-url",
                status = CertificateStatusUiModel.UNLOCKED,
            ),
            canUnlock = false,
            onUnlockCertificateClick = {},
            onViewCertificateClick = {},
        )
    }
}

/**
 * Card for a Ruby certificate, with the content centred horizontally. It shows the engraving
 * number when there is one and the product name. Then it shows either activate (LOCKED) or view
 * plus a transfer link.
 */
@Composable
fun CertificateRubyItem(
    modifier: Modifier = Modifier,
    certificateProduct: CertificateRubyUiModel,
    onViewCertificateClick: (CertificateRubyUiModel) -> Unit,
    onTransferCertificateClick: (CertificateRubyUiModel) -> Unit,
    onActivateCertificateClick: (CertificateRubyUiModel) -> Unit = {},
) {
    // CenterHorizontally centres the transfer link and any narrower children. The name text fills
    // the width, so its own text alignment still applies.
    CertificateItemContainer(
        modifier = modifier,
        productImageUrl = certificateProduct.productImageUrl,
        status = certificateProduct.status,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        with(LVAppDalteTiaTheme) {
            // A blank engravingIdentifier, empty or whitespace only, hides the whole number row
            // and its 8 spacer.
            if (certificateProduct.engravingIdentifier.isNotBlank()) {
                CertificateIndividualNumber(
                    status = certificateProduct.status,
                    number = certificateProduct.engravingIdentifier,
                )
                Spacer(modifier = Modifier.height(spacings.spacing8))
            }
            // The 16 top padding goes on only when the number row is hidden. Without it the name
            // would sit right under the image with the container's 8 top padding alone.
            Text(
                text = certificateProduct.productName,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (certificateProduct.engravingIdentifier.isBlank()) Modifier.padding(top = spacings.spacing16) else Modifier)
                    .withSemanticsId("certificateList_productName_text"),
                style = typography.headingS,
                color = contentIntenseColor,
            )

            // This uses the same LOCKED/else split as the Capucine card, so PENDING shows view and
            // transfer.
            when (certificateProduct.status) {
                CertificateStatusUiModel.LOCKED -> {
                    LVButton(
                        configuration = buttons.primary,
                        text = stringResource(CoreR.string.my_certificate_activate_CTA),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacings.spacing24),
                    ) {
                        onActivateCertificateClick(certificateProduct)
                    }
                }

                else -> {
                    // The 16 bottom padding separates the view button from the transfer link under
                    // it. The LOCKED button has no such padding, because nothing follows it.
                    LVButton(
                        configuration = buttons.primary,
                        text = stringResource(CoreR.string.my_certificate_view),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacings.spacing24, bottom = spacings.spacing16)
                            .withSemanticsId("certificateList_openDetails_button"),
                    ) {
                        onViewCertificateClick(certificateProduct)
                    }

                    // The transfer action is a link, not a button, and it exists only outside
                    // LOCKED.
                    LVLinkPrimary(
                        text = stringResource(CoreR.string.my_certificate_transfer),
                        modifier = Modifier.withSemanticsId("certificateList_transfer_button"),
                    ) {
                        onTransferCertificateClick(certificateProduct)
                    }
                }
            }
        }
    }
}

/**
 * Preview with a non-blank engraving identifier, so the number row is drawn and the extra name
 * padding is not.
 */
@Preview
@Composable
private fun CertificateRubyItemPreview() {
    LVAppDalteTiaTheme {
        CertificateRubyItem(
            certificateProduct = mockRuby.copy(
                engravingIdentifier = "identifier-123456",
                productName = "Non-Custom",
                productImageUrl = "dummy-image-url",
            ),
            onViewCertificateClick = {},
            onTransferCertificateClick = {},
            onActivateCertificateClick = {},
        )
    }
}

/**
 * Card for a Diamond certificate. It has the same header logic as Ruby. Outside LOCKED, though, it
 * lists one clickable row per stone instead of a view button. onViewStoneClicked gets the stone's
 * detailIdentifier together with the whole model.
 */
@Composable
fun CertificateDiamondItem(
    modifier: Modifier = Modifier,
    certificateProduct: CertificateDiamondUiModel,
    onViewStoneClicked: (String, CertificateDiamondUiModel) -> Unit,
    onTransferCertificateClick: (CertificateDiamondUiModel) -> Unit,
    onActivateCertificateClick: (CertificateDiamondUiModel) -> Unit = {},
) {
    CertificateItemContainer(
        modifier = modifier,
        productImageUrl = certificateProduct.productImageUrl,
        status = certificateProduct.status,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        with(LVAppDalteTiaTheme) {
            // This uses the same blank test as Ruby: a whitespace-only identifier counts as
            // missing and hides the number row.
            if (certificateProduct.engravingIdentifier.isNotBlank()) {
                CertificateIndividualNumber(
                    status = certificateProduct.status,
                    number = certificateProduct.engravingIdentifier,
                )
                Spacer(modifier = Modifier.height(spacings.spacing8))
            }

            // The top padding here pairs with the check above, so the gap under the image is about
            // the same whether or not the number row is drawn.
            Text(
                text = certificateProduct.productName,
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (certificateProduct.engravingIdentifier.isBlank()) Modifier.padding(top = spacings.spacing16) else Modifier)
                    .withSemanticsId("certificateList_productName_text"),
                style = typography.headingS,
                color = contentIntenseColor,
            )

            // When LOCKED, the stone list and transfer link are left out entirely, so no stone row
            // can be clicked on a locked diamond.
            when (certificateProduct.status) {
                CertificateStatusUiModel.LOCKED -> {
                    LVButton(
                        configuration = buttons.primary,
                        text = stringResource(CoreR.string.my_certificate_activate_CTA),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = spacings.spacing24),
                    ) {
                        onActivateCertificateClick(certificateProduct)
                    }
                }

                else -> {
                    // The stone list gets its own full-width, start-aligned column. This overrides
                    // the card's centred alignment, so each row can spread its label and chevron
                    // with SpaceBetween.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = spacings.spacing16),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Each row passes its own stone's detail identifier (the one its detail
                        // page is asked for) together with the whole certificate to
                        // onViewStoneClicked.
                        certificateProduct.stoneList.forEachIndexed { index, stone ->
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickableOnce { onViewStoneClicked(stone.detailIdentifier, certificateProduct) }
                                    .padding(vertical = spacings.spacing24)
                                    .withSemanticsId(AutomationTagsCertificate.EngravingItem(index).automationTag),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Top,
                            ) {
                                // The label is the localized engraving string and the stone's
                                // identifier joined by one space. It uses the display identifier,
                                // not detailIdentifier.
                                Text(
                                    text = "${stringResource(CoreR.string.my_certificate_stone_engraving_label)} ${stone.identifier}",
                                    style = typography.labelMRegular,
                                    color = contentIntenseColor,
                                )

                                // contentDescription is null, so accessibility services read only
                                // the label text of the row.
                                Icon(
                                    modifier = Modifier.size(IconSize.s),
                                    painter = chevronRightPainter(),
                                    contentDescription = null,
                                    tint = contentIntenseColor,
                                )
                            }

                            // Dividers go only between rows. With 2 stones lastIndex is 1, so just
                            // index 0 gets a divider. An empty stoneList draws no rows and no
                            // dividers.
                            if (index < certificateProduct.stoneList.lastIndex) {
                                // Thin border color of the theme
                                HorizontalDivider(
                                    color = borderThinColor(LVAppDalteTiaTheme, currentComposer, 0),
                                )
                            }
                        }
                    }

                    // There is no view button in this branch. Details are reached through the
                    // stone rows, and the transfer link follows the list.
                    LVLinkPrimary(
                        text = stringResource(CoreR.string.my_certificate_transfer),
                        modifier = Modifier.withSemanticsId("certificateList_transfer_button"),
                    ) {
                        onTransferCertificateClick(certificateProduct)
                    }
                }
            }
        }
    }
}

/**
 * Preview with two stones, so exactly one divider is drawn between them. Both detailIdentifier
 * values are empty strings.
 */
@Preview
@Composable
private fun CertificateDiamondItemPreview() {
    LVAppDalteTiaTheme {
        CertificateDiamondItem(
            certificateProduct = mockDiamond.copy(
                engravingIdentifier = "ENGRAVE01",
                productName = "Sample Product",
                productImageUrl = "dummy-image-url",
                stoneList = listOf(
                    CertificateDiamondStoneUiModel(
                        identifier = "KSdbvbee",
                        detailIdentifier = "",
                    ),
                    CertificateDiamondStoneUiModel(
                        identifier = "MASNUDYU",
                        detailIdentifier = "",
                    ),
                ),
            ),
            onViewStoneClicked = { _, _ -> },
            onTransferCertificateClick = {},
            onActivateCertificateClick = {},
        )
    }
}

/**
 * Shared card frame. It holds a rounded, surface-coloured column with the product image on top,
 * then a padded inner column that runs the caller's content. The card's own column stays
 * start-aligned; only the inner column takes the horizontalAlignment that callers pass.
 */
@Composable
private fun CertificateItemContainer(
    modifier: Modifier = Modifier,
    productImageUrl: String?,
    status: CertificateStatusUiModel,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) {
    with(LVAppDalteTiaTheme) {
        // The caller's modifier gets the 24 bottom padding before it goes to clipRadius8, and the
        // background is added after that. The bottom spacing is therefore part of the modifier
        // chain the card receives.
        Column(
            // Rounded-corner clip of the card
            modifier = clipRadius8(
                LVAppDalteTiaTheme,
                modifier.padding(bottom = spacings.spacing24),
            ).background(surfaceExtraLightColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The image is always the first child, so every card has the square image above its
            // text.
            CertificateProductImage(
                productImageUrl = productImageUrl,
                status = status,
            )

            // The two padding calls add up to 8 on top, 24 on the bottom and 16 on each side,
            // around all the card content.
            Column(
                modifier = Modifier
                    .padding(
                        top = spacings.spacing8,
                        bottom = spacings.spacing24,
                    )
                    .padding(horizontal = spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = horizontalAlignment,
                content = content,
            )
        }
    }
}

/**
 * Draws the square top image of a card. It uses the URL when that passes both checks and a bundled
 * placeholder drawable when it doesn't. When the status is LOCKED it lays a translucent overlay
 * with a lock badge over the image.
 */
@Composable
private fun CertificateProductImage(
    productImageUrl: String?,
    status: CertificateStatusUiModel,
) {
    val isLocked = status == CertificateStatusUiModel.LOCKED
    // This checks isNullOrBlank first, which smart-casts the URL to non-null for
    // isValidNonBlankUrl. imageRes ends up as either a String URL or a drawable resource Int, and
    // ImageData takes both.
    val imageRes = if (!productImageUrl.isNullOrBlank() && productImageUrl.isValidNonBlankUrl()) {
        productImageUrl
    } else {
        R.drawable.placeholder
    }
    with(LVAppDalteTiaTheme) {
        // aspectRatio(1f) makes the height equal to the width the parent gives. Only the top two
        // corners are rounded, to match the card's upper edge.
        Box(
            modifier = Modifier
                .clip(
                    shape = RoundedCornerShape(
                        topStart = dimens.dimens4,
                        topEnd = dimens.dimens4,
                    ),
                )
                .aspectRatio(1f),
        ) {
            // The gradient uses the same colour at stops 0 and 0.17, so the top sixth is flat
            // before it blends toward the last stop. It is set on the loader's modifier with
            // ContentScale.Fit.
            ImageLoader(
                data = ImageData(imageRes),
                scale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color(0xFFE2E0DF),
                            0.17f to Color(0xFFE2E0DF),
                            1f to Color(0xFFF8F8F7),
                        ),
                    ),
            )

            // The overlay is declared after the image in the same Box, so it is drawn on top and
            // covers the whole square.
            if (isLocked) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(surfaceExtraLightColor.copy(alpha = opacity.opacity75))
                        .withSemanticsId("certificateList_lock_image"),
                    contentAlignment = Alignment.Center,
                ) {
                    // The lock badge is a circle of size dimens60, filled with the accent colour
                    // at half opacity and centred in the overlay.
                    Box(
                        modifier = Modifier
                            .size(dimens.dimens60)
                            .clip(CircleShape)
                            .background(accentColor.copy(alpha = opacity.opacity50)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // contentDescription is null. Locked state is exposed to tests through the
                        // certificateList_lock_image semantics id on the overlay, not through this
                        // icon.
                        Icon(
                            painter = painterResource(icons.lock),
                            contentDescription = null,
                            tint = invertAccentColor,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the individual-number row shared by the Capucine, Ruby and Diamond cards, from a fixed
 * label and a status-dependent value.
 */
@Composable
private fun CertificateIndividualNumber(
    modifier: Modifier = Modifier,
    status: CertificateStatusUiModel,
    number: String?,
) {
    CertificateProductRow(
        modifier = modifier,
        title = stringResource(CoreR.string.my_certificate_individual_number_label),
        value = if (status == CertificateStatusUiModel.PENDING) {
            stringResource(CoreR.string.my_certificate_pending_label)
        } else {
            // A null number becomes an empty string, so the row is still drawn with an empty value
            // instead of failing.
            number.orEmpty()
        },
    )
}
