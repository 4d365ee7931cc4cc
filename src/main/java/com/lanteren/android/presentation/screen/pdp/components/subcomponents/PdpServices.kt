/*
 * Lays out the product's service rows as one padded, full-width column and keeps no state of its
 * own. The service rows follow the order of serviceList. They are followed by the packaging row,
 * then one row per highlight. Every row is a ReinsuranceItem, and each tap is handed to the
 * matching caller callback. Some rows pass data back with the tap: the configurator URL, the
 * reinsurance model, or the highlight's link and title.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.models.uimodels.HighlightUiModel
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceItem
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import kotlinx.collections.immutable.ImmutableList

/**
 * The services the product offers, one row each: its personalisation (with its picture
 * [thumbnailUrl]), the AR view, diamond engraving, the connected object and the speaker set-up;
 * then its packaging ([reinsurance], left out in the catalog flow) and its highlights, each of which
 * opens its link through [valmeFenAction] with its title as tracking label.
 */
@Composable
fun PdpProductServices(
    modifier: Modifier = Modifier,
    isCatalogFlow: Boolean,
    serviceList: ImmutableList<ProductServiceType>,
    reinsurance: ReinsuranceUiModel?,
    highlights: List<HighlightUiModel>?,
    thumbnailUrl: String?,
    onCustomizationClick: () -> Unit,
    onArClick: () -> Unit,
    onSylaLixClick: (String) -> Unit,
    onConnectedObjectClick: () -> Unit,
    onMeltaLinClick: () -> Unit,
    onPackagingClick: (ReinsuranceUiModel) -> Unit,
    valmeFenAction: (ValmeFenUiModel, String) -> Unit,
) {
    // fillMaxWidth makes every row span the screen, and the theme's 16 spacing sets the gap above
    // the first row.
    Column(modifier = modifier.fillMaxWidth().padding(top = LVAppDalteTiaTheme.spacings.spacing16).withSemanticsId("pdp_services_view")) {
        // Rows appear in the order the list gives, so a service listed twice shows up twice.
        serviceList.forEach { service ->
            when (service) {
                // The fixed services take their titles from string resources and have no subtitle;
                // only SylaLix brings its own title, description and configurator URL from the
                // model.
                ProductServiceType.Customization -> {
                    // The picture shows only when thumbnailUrl is non-null, at 64 dp above the
                    // row; a null contentDescription gives it no spoken label.
                    thumbnailUrl?.let { AsyncImage(model = it, contentDescription = null, modifier = Modifier.size(64.dp)) }
                    ReinsuranceItem(title = stringResource(R.string.pdp_service_customization), subtitle = null, onClick = onCustomizationClick)
                }
                ProductServiceType.AR -> ReinsuranceItem(title = stringResource(R.string.pdp_service_ar), subtitle = null, onClick = onArClick)
                is ProductServiceType.SylaLix -> ReinsuranceItem(
                    title = service.customizationDiamond.title,
                    subtitle = service.customizationDiamond.description,
                    onClick = { onSylaLixClick(service.customizationDiamond.configuratorUrl) },
                )
                // The connected-object row has no arguments; its callback decides what to open.
                ProductServiceType.ConnectedObject ->
                    ReinsuranceItem(title = stringResource(R.string.pdp_service_connected_object), subtitle = null, onClick = onConnectedObjectClick)
                ProductServiceType.MeltaLin -> ReinsuranceItem(title = stringResource(R.string.pdp_service_meltalin), subtitle = null, onClick = onMeltaLinClick)
            }
        }
        // The packaging row needs both conditions: outside the catalog flow, and a reinsurance
        // model present.
        if (!isCatalogFlow && reinsurance != null) {
            // The tap hands back the same model the row was built from.
            ReinsuranceItem(title = reinsurance.title, subtitle = reinsurance.subtitle, onClick = { onPackagingClick(reinsurance) })
        }
        // Both a null list and an empty one give no highlight rows; each tap passes the
        // highlight's link and its title.
        highlights?.forEach { highlight ->
            ReinsuranceItem(title = highlight.title, subtitle = highlight.description, onClick = { valmeFenAction(highlight.link, highlight.title) })
        }
    }
}
