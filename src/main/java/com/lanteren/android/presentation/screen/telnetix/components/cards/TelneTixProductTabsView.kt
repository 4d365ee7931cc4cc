/*
 * Renders a section of tabs, each holding a product carousel and an optional call-to-action
 * button, on a light surface background. The composable keeps the selected tab index in remembered
 * state. On a tab click, onTabChanged is called with the tab's id and then the index is updated,
 * which recomposes the carousel and button for the new tab. The article type sets the spacing
 * around the tab row and the button. A preview composable shows one tab with three products and no
 * button.
 */
package com.lanteren.android.presentation.screen.telnetix.components.cards

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsDataUiModel
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.conditional
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.molecules.LVTabs
import com.lanteren.android.presentation.compose.components.editorial.carousels.CarouselS
import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsSectionUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixProductTabsUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType.IMMERSIVE_ARTICLE
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType.SEO_LANDING_PAGE
import app.ui.remember.surfaceExtraLightColor
/**
 * Product clicks go straight through to the carousel. onTabChanged gets the tab's string id rather
 * than its index. onCtaClicked gets the destination model stored on the selected tab's cta.
 */
@Composable
fun TelneTixProductTabsView(
    modifier: Modifier = Modifier,
    section: TelneTixProductTabsSectionUiModel,
    articleType: TelneTixType,
    onProductClicked: (CarouselSItemUiModel) -> Unit,
    onCtaClicked: (ValmeFenUiModel) -> Unit,
    onTabChanged: (String) -> Unit,
) {
    // The section's other fields are not read here; only the tab list inside its data is used.
    val data = section.data
    val tabs = data.tabs
    // The selection starts at the first tab, matching the pager's initial page 0. remember is keyed
    // on the tab list, so a new list resets the index to the first tab.
    val selectedIndex = remember(tabs) { mutableIntStateOf(0) }
    // The pager starts on page 0 and takes its page count from the current tab list. The
    // composable never reads the pager's page back, so what it shows comes only from
    // selectedIndex.
    val pagerState = rememberPagerState(0) { tabs.size }

    // The caller's modifier applies only to the outer column, not to the tab row or the button.
    Column(
        modifier =
            modifier
                .background(LVAppDalteTiaTheme.surfaceExtraLightColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The inner column adds a 12 spacing above the tabs and fills the width, while the outer
        // column only paints the background behind everything.
        Column(
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing12).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tab list.
            LVTabs(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24)
                        .conditional(articleType == SEO_LANDING_PAGE) {
                            // Only SEO landing pages get this 12 gap under the tab row; immersive
                            // articles place the carousel directly beneath the tabs.
                            Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing12)
                        },
                selectedIndex = selectedIndex.intValue,
                items = tabs.map { it.title },
                state = pagerState,
                onItemSelected = { index ->
                    onTabChanged(tabs[index].id)
                    selectedIndex.intValue = index
                },
            )

            // The tab list must not be empty, because index 0 is read here on the first
            // composition. For example, with three tabs and a click on the second, index 1 is
            // stored. This line then picks tabs[1], and both its products and its cta are shown
            // below.
            val selectedTab = tabs[selectedIndex.intValue]

            // Carousel.
            CarouselS(
                sectionTitle = String(),
                itemList = selectedTab.products,
                isLoading = false,
                sidePadding = LVAppDalteTiaTheme.spacings.spacing24,
                type = articleType,
                onItemClicked = onProductClicked,
            )

            // CTA.
            selectedTab.cta?.let {
                // The button appears only when the tab has a cta and that cta has a title. A cta
                // with a null title shows nothing, and its valmeFen is never passed on. Inside
                // onClick, `it` still means the cta from the outer let.
                it.title?.let { title ->
                    LVButton(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .then(
                                    when (articleType) {
                                        // This when has no else, so it must cover every
                                        // TelneTixType. A new type fails to compile until
                                        // it gets its own padding here.
                                        IMMERSIVE_ARTICLE -> {
                                            // Immersive articles get 32 above the button and no
                                            // extra space below it.
                                            Modifier
                                                .padding(top = LVAppDalteTiaTheme.spacings.spacing32)
                                        }

                                        // This case and the immersive one both end in the
                                        // horizontal 24 padding that follows, so the button lines
                                        // up with the tab row and the carousel.
                                        SEO_LANDING_PAGE -> {
                                            // SEO landing pages add 64 below the button on top of
                                            // the 32 above, which closes the section with a larger
                                            // bottom gap.
                                            Modifier
                                                .padding(
                                                    top = LVAppDalteTiaTheme.spacings.spacing32,
                                                    bottom = LVAppDalteTiaTheme.spacings.spacing64,
                                                )
                                        }
                                    }
                                )
                                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing24),
                        configuration = LVAppDalteTiaTheme.buttons.secondary,
                        text = title,
                        onClick = { onCtaClicked(it.valmeFen) },
                    )
                }
            }
        }
    }
}

/**
 * The sample tab has a null cta, so no button is drawn in the preview. IMMERSIVE_ARTICLE means the
 * tab row also gets no bottom padding.
 */
@Preview
@Composable
private fun TelneTixProductTabsViewPreview() {
    // The component reads its colours and spacings from this theme, so the preview has to be
    // wrapped in it.
    LVAppDalteTiaTheme {
        // The callbacks are left empty, so tapping a product or tab in the preview reports
        // nothing. A tab tap still changes the local selection.
        TelneTixProductTabsView(
            section =
                TelneTixProductTabsSectionUiModel(
                    data =
                        TelneTixProductTabsDataUiModel(
                            tabs =
                                listOf(
                                    TelneTixProductTabsUiModel(
                                        id = "",
                                        title = "Products",
                                        cta = null,
                                        products =
                                            listOf(
                                                CarouselSItemUiModel(
                                                    skuId = SkuIdUiModel(""),
                                                    name = "PRODUCT 1",
                                                    image = "",
                                                    background = 0,
                                                    price = "$999",
                                                ),
                                                CarouselSItemUiModel(
                                                    skuId = SkuIdUiModel(""),
                                                    name = "PRODUCT 1",
                                                    image = "",
                                                    background = 0,
                                                    price = "$999",
                                                ),
                                                CarouselSItemUiModel(
                                                    skuId = SkuIdUiModel(""),
                                                    name = "PRODUCT 1",
                                                    image = "",
                                                    background = 0,
                                                    price = "$999",
                                                ),
                                            ),
                                    )
                                ),
                        ),
                    key = "tabs",
                ),
            articleType = IMMERSIVE_ARTICLE,
            onProductClicked = {},
            onCtaClicked = {},
            onTabChanged = {},
        )
    }
}
