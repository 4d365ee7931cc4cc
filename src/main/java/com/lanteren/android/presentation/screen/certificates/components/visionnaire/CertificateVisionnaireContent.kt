/*
 * Shows a product certificate as two swipeable pages, a summary and a details page, under a tab
 * strip. CertificateVisionnaireContent builds the tab labels and one pager state. The LVTabs strip
 * and the HorizontalPager both use that pager state. A coroutine watches the pager's current page
 * and reports it through the two tab callbacks. Each page passes its nullable certificate fields
 * to PagerInformationLine, which draws one label and value row for each field that is not null.
 */
package com.lanteren.android.presentation.screen.certificates.components.visionnaire

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.spacedBy8
import app.ui.remember.borderThinColor
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.molecules.LVTabs
import com.lanteren.android.presentation.screen.certificates.model.CertificateVisionnaireUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The Column and the HorizontalPager are emitted as siblings with no wrapping layout, so the
 * caller's parent decides how they stack. The modifier parameter reaches only the Column.
 */
@Composable
fun CertificateVisionnaireContent(
    modifier: Modifier = Modifier,
    certificate: CertificateVisionnaireUiModel,
    ownership: String?,
    onSummaryTab: () -> Unit = {},
    onDetailsTab: () -> Unit = {}
) {
    // The order of this list fixes the page indexes: 0 is the summary page and 1 is the details
    // page. The when blocks below rely on that order.
    val tabs = listOf(
        stringResource(CoreR.string.certificate_details_product_summary_tab),
        stringResource(CoreR.string.certificate_details_product_details_tab)
    )
    // The page count is read from the labels, so it is 2 here. Adding a label without a matching
    // when branch gives an empty page.
    val pagerState = rememberPagerState(pageCount = { tabs.size })
    // This index changes only through LVTabs' onItemSelected, not through pagerState. Swiping the
    // pager does not update it.
    val selectedTab = remember { mutableIntStateOf(0) }

    // Reports each page that becomes current
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the page that is current at launch and then each distinct change, so
        // onSummaryTab fires once when the screen first opens on page 0. The effect is keyed only
        // on pagerState, so it keeps the callbacks it captured when it first ran, even if the
        // caller later passes new ones.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            when (page) {
                0 -> onSummaryTab()
                1 -> onDetailsTab()
            }
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LVTabs(
            modifier = Modifier.fillMaxWidth(),
            selectedIndex = selectedTab.intValue,
            items = tabs,
            state = pagerState,
            onItemSelected = { selectedTab.intValue = it }
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = borderThinColor(LVAppDalteTiaTheme)
        )
    }
    HorizontalPager(
        state = pagerState,
    ) { page ->
        when (page) {
            0 -> {
                val purchaseDate = certificate.purchaseDate
                val purchaseStore = certificate.purchaseStore
                ProductSummaryPagerContent(
                    ownership = ownership,
                    purchaseDate = purchaseDate,
                    purchaseStore = purchaseStore
                )
            }

            // The certificate's metallicPart is shown under the "material other" label.
            1 -> DetailsPagerContent(
                size = certificate.formattedDimensionValue,
                material = certificate.material,
                materialOther = certificate.metallicPart,
                productionSite = certificate.productionSite
            )
        }
    }
}

/**
 * Each row appears only when its value is non-null. When all three are null, the page is just the
 * padded, empty column. An empty string still produces a row.
 */
@Composable
private fun ProductSummaryPagerContent(
    ownership: String?,
    purchaseDate: String?,
    purchaseStore: String?,
) {
    val theme = LVAppDalteTiaTheme
    // The top padding and then the horizontal padding give 16-unit spacing on the top, left and
    // right, and none at the bottom.
    Column(
        modifier = Modifier.padding(top = theme.spacings.spacing16)
            .padding(horizontal = theme.spacings.spacing16),
        verticalArrangement = Arrangement.spacedBy8(theme),
        horizontalAlignment = Alignment.Start
    ) {
        if (ownership != null) {
            PagerInformationLine(
                attributeName = stringResource(CoreR.string.certificate_details_ownership),
                attributeValue = ownership
            )
        }
        if (purchaseDate != null) {
            PagerInformationLine(
                attributeName = stringResource(CoreR.string.certificate_details_purchase_date_label),
                attributeValue = purchaseDate
            )
        }
        if (purchaseStore != null) {
            PagerInformationLine(
                attributeName = stringResource(CoreR.string.certificate_details_purchase_store_label),
                attributeValue = purchaseStore
            )
        }
    }
}

/**
 * This follows the same rule as the summary page: each non-null field gets one row, in the fixed
 * order size, material, other material, production site.
 */
@Composable
private fun DetailsPagerContent(
    size: String?,
    material: String?,
    materialOther: String?,
    productionSite: String?
) {
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier.padding(top = theme.spacings.spacing16)
            .padding(horizontal = theme.spacings.spacing16),
        verticalArrangement = Arrangement.spacedBy8(theme),
        horizontalAlignment = Alignment.Start
    ) {
        if (size != null) {
            PagerInformationLine(
                attributeName = stringResource(CoreR.string.certificate_details_product_size_label),
                attributeValue = size
            )
        }
        if (material != null) {
            PagerInformationLine(
                attributeName = stringResource(CoreR.string.certificate_details_product_material_label),
                attributeValue = material
            )
        }
        if (materialOther != null) {
            PagerInformationLine(
                attributeName = stringResource(CoreR.string.certificate_details_product_material_other_label),
                attributeValue = materialOther
            )
        }
        if (productionSite != null) {
            PagerInformationLine(
                attributeName = stringResource(CoreR.string.certificate_details_production_site_label),
                attributeValue = productionSite
            )
        }
    }
}

/**
 * The name takes its natural width, and the value gets the rest of the row through weight(1f).
 * Both texts are limited to one line, so longer content is cut rather than wrapped.
 */
@Composable
private fun PagerInformationLine(attributeName: String, attributeValue: String) {
    val theme = LVAppDalteTiaTheme
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Every row uses the same semantics ids, so a test lookup by id matches one node per
        // visible row.
        Text(
            modifier = Modifier.withSemanticsId("visionnaireDetails_attributeName_text"),
            text = attributeName,
            color = contentSubtleColor(theme),
            maxLines = 1,
            style = theme.typography.labelSRegular
        )
        Text(
            modifier = Modifier
                .padding(start = theme.spacings.spacing8)
                .weight(1f)
                .withSemanticsId("visionnaireDetails_attributeValue_text"),
            text = attributeValue,
            color = contentIntenseColor(theme),
            maxLines = 1,
            style = theme.typography.labelSRegular
        )
    }
}
