/*
 * Renders the size-guide sheet, which shows one size table chosen by a country and a unit (inches
 * or centimetres). Three remembered states (selected country, inches flag and whether the unit
 * switch is shown) survive recomposition. On each composition, `displayTable` re-resolves the
 * table map and may rewrite the unit and switch states when the chosen unit has no table for the
 * country. Country clicks and unit toggles change local state first and then notify the caller, so
 * the caller only observes the changes and does not drive them.
 */
package com.lanteren.android.presentation.screen.pdp.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.tooling.preview.Preview

import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.pdp.components.ProductReferencesRowLegacy
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.CountrySelector
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.HowToMeasure
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.SizeUnitSwitch
import com.lanteren.android.presentation.screen.pdp.components.sizeguide.TableSizes
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SizeGuideUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.foundation.model.domain.model.dispatch.BoLocaleId
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.model.domain.model.dispatch.locale.DispatchLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.ResourceLocale
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.LanguageCode
import com.lanteren.foundation.model.domain.model.dispatch.isUnitedStates
import com.lanteren.foundation.model.domain.model.dispatch.locale.component.RegionCode
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground
import app.ui.remember.contentIntenseColor

/**
 * `onUnitChanged` receives the unit after the toggle (true means inches) plus the product SKU.
 * `onCountryClick` carries no argument, because the chosen country stays in local state.
 */
@Composable
fun SizeGuideBottomSheetContent(
    inAppDispatch: InAppDispatch,
    productSku: SkuIdUiModel,
    productName: String,
    productImageUrl: String,
    background: ProductBackground?,
    sizeGuide: SizeGuideUiModel,
    onCountryClick: () -> Unit,
    onUnitChanged: (Boolean, SkuIdUiModel?) -> Unit
) {
    // In a preview there is no real dispatch region, so inches are turned off. Otherwise inches
    // apply only when the dispatch region code equals the UK's ISO 3166-1 alpha-2 code or the
    // dispatch is the United States.
    val inchesSupported = if (LocalInspectionMode.current) {
        false
    } else {
        inAppDispatch.dispatchRegionCode.value == RegionCode.UNITED_KINGDOM.iso31661Alpha2 || inAppDispatch.isUnitedStates()
    }

    // The initial country is computed once, since `remember` has no keys, so a new `sizeGuide`
    // does not reset it. It is the first inches country when inches apply and that list is
    // non-empty, otherwise the first cm country, otherwise "", which matches no table.
    val selectedCountry = remember {
        mutableStateOf(
            when {
                inchesSupported && sizeGuide.inchesCountryList.isNotEmpty() ->
                    sizeGuide.inchesCountryList[0]
                sizeGuide.cmCountryList.isNotEmpty() ->
                    sizeGuide.cmCountryList[0]
                else -> ""
            }
        )
    }
    // Starts in inches when the region supports them, otherwise in cm. The fallback branches below
    // correct the unit when the selected country lacks a table for it.
    val isInches = remember {
        mutableStateOf(inchesSupported)
    }
    // The initial true is only a placeholder: every branch of `displayTable` below overwrites it
    // on the first composition.
    val shouldDisplayTabs = remember {
        mutableStateOf(true)
    }
    // The country list follows the current unit, so toggling the unit can change which countries
    // are offered and whether the selector appears at all.
    val countryList = if (isInches.value) sizeGuide.inchesCountryList else sizeGuide.cmCountryList
    val hasSeveralCountries = rememberUpdatedState(countryList.size > 1)

    // Uses the table of the selected unit, falling back to the other unit when the selected country has no data for it.
    val displayTable = when {
        // This is the normal case, where the chosen unit has a table for the country. The switch
        // is shown only when the other unit also has one, so the user can always toggle to a
        // non-empty table.
        isInches.value && !sizeGuide.inchesTableMap[selectedCountry.value].isNullOrEmpty() -> {
            shouldDisplayTabs.value =
                !sizeGuide.cmTableMap[selectedCountry.value].isNullOrEmpty()
            sizeGuide.inchesTableMap
        }
        // This mirrors the inches branch above: centimetres are chosen and the switch is shown
        // only if an inches table exists for the same country.
        !isInches.value && !sizeGuide.cmTableMap[selectedCountry.value].isNullOrEmpty() -> {
            shouldDisplayTabs.value =
                !sizeGuide.inchesTableMap[selectedCountry.value].isNullOrEmpty()
            sizeGuide.cmTableMap
        }
        // This is reached only when the chosen unit has no table for the country. For example,
        // with centimetres chosen and "UK" present only in `inchesTableMap`, the unit is forced to
        // inches and the switch is hidden.
        sizeGuide.inchesTableMap.isNotEmpty() && !sizeGuide.inchesTableMap[selectedCountry.value].isNullOrEmpty() -> {
            if (sizeGuide.cmTableMap.isNotEmpty() && !sizeGuide.cmTableMap[selectedCountry.value].isNullOrEmpty()) {
                when {
                    inchesSupported -> {
                        isInches.value = true
                        shouldDisplayTabs.value = true
                        sizeGuide.inchesTableMap
                    }
                    else -> {
                        isInches.value = false
                        shouldDisplayTabs.value = true
                        sizeGuide.cmTableMap
                    }
                }
            } else {
                isInches.value = true
                shouldDisplayTabs.value = false
                sizeGuide.inchesTableMap
            }
        }
        else -> {
            isInches.value = false
            shouldDisplayTabs.value = false
            sizeGuide.cmTableMap
        }
    }

    // The sheet is capped at 90% of the available height and kept above the navigation bar. The
    // title stays fixed while the inner column scrolls.
    Column(
        modifier = Modifier
            .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
            .fillMaxHeight(0.9f)
            .navigationBarsPadding()
            .withSemanticsId("pdp_sizeGuide_view")
    ) {
        // The regex removes each "<p>", "</p>" and "&nbsp;" without inserting spaces, so
        // "<p>Size&nbsp;guide</p>" becomes "Sizeguide".
        Text(
            text = sizeGuide.title.replace("<p>|</p>|&nbsp;".toRegex(), ""),
            modifier = Modifier
                .padding(bottom = LVAppDalteTiaTheme.spacings.spacing32)
                .withSemanticsId("pdp_sizeGuideTitle_text"),
            style = LVAppDalteTiaTheme.typography.headingS,
            color = LVAppDalteTiaTheme.colors.contentIntenseColor
        )
        // The nested-scroll interop connection passes this column's scroll deltas to an enclosing
        // View-based nested-scrolling parent, so the sheet and the content can share one gesture.
        Column(
            modifier = Modifier
                .verticalScroll(
                    rememberScrollState(),
                )
                .nestedScroll(
                    rememberNestedScrollInteropConnection(),
                )
        ) {
            ProductReferencesRowLegacy(
                modifier = Modifier.fillMaxWidth(),
                imageUrl = productImageUrl,
                background = background,
                sku = productSku.id,
                name = productName,
            )
            // The spacer sits inside `let`, so no gap is left when there is no top description.
            sizeGuide.topDescription?.let { topDesc ->
                Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = topDesc,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                    color = LVAppDalteTiaTheme.colors.contentIntenseColor,
                )
            }
            // The selector appears only when the current unit's list has at least two countries.
            if (hasSeveralCountries.value) {
                Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
                // `indexOf` yields -1 when the selected country is missing from the current unit's
                // list, which can happen after a unit toggle.
                CountrySelector(
                    modifier = Modifier.fillMaxWidth(),
                    countryList = countryList,
                    selectedCountryIndex = countryList.indexOf(selectedCountry.value),
                    selectYourCountry = sizeGuide.selectYourCountryTitle,
                    onCountryClick = { country ->
                        selectedCountry.value = country
                        onCountryClick()
                    }
                )
            }
            if (shouldDisplayTabs.value) {
                Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
                // The centimetre label is passed as `title` and the inches label as `subtitle`.
                SizeUnitSwitch(
                    title = sizeGuide.cmLabel,
                    subtitle = sizeGuide.inchesLabel,
                    selectedIsInches = isInches.value
                ) {
                    // The state is flipped before the callback, so `onUnitChanged` receives the
                    // new unit. The next composition then re-runs `displayTable` with that unit.
                    isInches.value = !isInches.value
                    onUnitChanged(isInches.value, productSku)
                }
            }
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing32))
            // The table is looked up by the selected country, and a missing entry shows as an
            // empty table instead of failing.
            TableSizes(
                sizeGuide = displayTable[selectedCountry.value] ?: emptyList()
            )
            Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
            // The same tag and `&nbsp;` stripping as the sheet title is applied here.
            HowToMeasure(
                title = sizeGuide.howToMeasureTitle.replace("<p>|</p>|&nbsp;".toRegex(), ""),
                howToMeasureList = sizeGuide.howToMeasureList
            )
        }
    }
}

/**
 * Inspection mode turns inches off, so the preview starts in centimetres on "UK". The cm table
 * exists and an inches table does too, so both the unit switch and the two-country selector are
 * shown.
 */
@Composable
@Preview
private fun SizeGuideBottomSheetPreview() {
    LVAppDalteTiaTheme {
        SizeGuideBottomSheetContent(
            inAppDispatch = InAppDispatch(
                id = InAppDispatch.Id("eu_JP"),
                dispatchLocale = DispatchLocale(languageCode = LanguageCode.JAPANESE, regionCode = RegionCode.JAPAN),
                boLocaleId = BoLocaleId("ja_JP"),
                resourceLocale = ResourceLocale.JAPAN,
                order = 0,
                displayName = "Japan",
                name = "Japan",
                isECommerce = true,
                flagUrl = null,
            ),
            productSku = SkuIdUiModel("M64965"),
            productName = "KELLY 25 INITIALES REPRISE DE MARCHE VERSO",
            productImageUrl = "",
            background = ProductBackground.DEFAULT,
            sizeGuide = SizeGuideUiModel(
                inchesLabel = "INCHES",
                cmLabel = "CENTIMETERS",
                selectYourCountryTitle = "Select your country",
                title = "The ultimate size",
                cmTableMap = mapOf(
                    Pair(
                        "UK", listOf(
                            listOf("Size", "US", "UK", "EU"),
                            listOf("XS", "28", "4", "34"),
                            listOf("S", "30", "6", "36")
                        )
                    ),
                    Pair(
                        "US",
                        listOf(
                            listOf("Size", "US", "UK", "EU"),
                            listOf("XS", "28", "4", "34"),
                            listOf("S", "30", "6", "36")
                        )
                    ),
                ),
                inchesTableMap = mapOf(
                    Pair(
                        "UK", listOf(
                            listOf("Size", "CHEST (IN)"),
                            listOf("XS", "29"),
                            listOf("S", "32")
                        )
                    ),
                    Pair(
                        "US", listOf(
                            listOf("Size", "CHEST (IN)"),
                            listOf("XS", "29"),
                            listOf("S", "32"),
                        )
                    ),
                ),
                topDescription = "Find the right size",
                inchesCountryList = listOf("UK", "US"),
                cmCountryList = listOf("UK", "US"),
                howToMeasureTitle = "How to measure",
                howToMeasureList = emptyList(),
                reinsuranceText = null
            ),
            onUnitChanged = { _, _ -> },
            onCountryClick = {}
        )
    }
}
