/*
 * Draws up to three customization cards in a fixed order: 3D configurator, then hot stamping, then
 * perfume engraving. Each card appears only when the matching part of productCustomization is
 * non-null. Every card goes through the private CustomizationCard, which shows the image, the tag
 * and a personalise or edit button. The public composable works out the customization type and the
 * customized flag and passes them to onCustomizationCardClicked with the configurator URL.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.model.common.AssetImageUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductCustomizationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitFeatureUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * One card for each customization the product offers (3D monogram or engraving, hot stamping,
 * perfume engraving): its picture, its tag and a button that personalises the product, or edits
 * the personalisation already made. The button hands the configurator's URL, whether the product
 * is already customized and the kind of customization to [onCustomizationCardClicked].
 * [isCustomizationEnabled] tells a product priced by its 3D configurator, whose price the page
 * leaves out; its cards are the same.
 */
@Composable
fun PdpCustomizationContainer(
    productCustomization: ProductCustomizationUiModel,
    isCustomizationEnabled: Boolean,
    onCustomizationCardClicked: (url: String, isCustomized: Boolean, customizationType: CustomizationType) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = LVAppDalteTiaTheme.spacings.spacing24)) {
        productCustomization.threeKit?.let {
            // Any 3D feature other than MONOGRAM is reported as ENGRAVING.
            val type = if (it.feature == ThreeKitFeatureUiModel.MONOGRAM) CustomizationType.MONOGRAM else CustomizationType.ENGRAVING
            // A non-null currentConfiguration counts as already customized; the same test drives
            // both the button label and the flag handed to the callback.
            CustomizationCard(it.image, it.tag, it.currentConfiguration != null) {
                onCustomizationCardClicked(it.configuratorUrl, it.currentConfiguration != null, type)
            }
        }
        // Hot stamping and perfume engraving pass fixed types, so they need no feature check.
        productCustomization.hotStamping?.let {
            CustomizationCard(it.image, it.tag, it.currentConfiguration != null) {
                onCustomizationCardClicked(it.configuratorUrl, it.currentConfiguration != null, CustomizationType.HOTSTAMPING)
            }
        }
        productCustomization.perfumeEngraving?.let {
            CustomizationCard(it.image, it.tag, it.currentConfiguration != null) {
                onCustomizationCardClicked(it.configuratorUrl, it.currentConfiguration != null, CustomizationType.PERFUME_ENGRAVING)
            }
        }
    }
}

/**
 * Shared card row. isCustomized only chooses between the edit and personalise labels, and a tap
 * simply runs onClick.
 */
@Composable
private fun CustomizationCard(image: AssetImageUiModel, tag: String?, isCustomized: Boolean, onClick: () -> Unit) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = theme.spacings.spacing8).withSemanticsId("pdp_customization_card"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 64 dp image is decorative, so it has no content description.
        AsyncImage(model = image.url, contentDescription = null, modifier = Modifier.size(64.dp))
        Spacer(Modifier.width(theme.spacings.spacing16))
        // Weight 1f lets the tag take the remaining width and pushes the button to the end of the
        // row; a null tag shows as empty text.
        Text(modifier = Modifier.weight(1f), text = tag.orEmpty(), style = theme.typography.bodyS, color = theme.colors.sem.contentIntense)
        LVButton(
            configuration = theme.buttons.secondarySmall,
            text = stringResource(if (isCustomized) CoreR.string.cta_edit_personalization else R.string.pdp_personalise),
            onClick = onClick,
        )
    }
}
