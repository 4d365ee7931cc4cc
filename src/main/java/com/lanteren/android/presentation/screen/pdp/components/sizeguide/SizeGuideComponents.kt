/*
 * Supplies the parts of the size guide: a country dropdown, a centimeters/inches switch, the size
 * table and the how-to-measure steps. The caller owns the selected country and unit. They come in
 * as parameters and changes leave through callbacks, so the caller must pass the new selection
 * back for the display to follow.
 */
package com.lanteren.android.presentation.screen.pdp.components.sizeguide

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.DropdownItem
import com.lanteren.android.daltetia.ui.theme.atoms.LVDropdown
import com.lanteren.android.daltetia.ui.theme.molecules.LVSegmentedControl
import com.lanteren.android.daltetia.ui.theme.molecules.rememberSegmentedControlState
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.pdp.models.uimodels.HowToMeasureItemUiModel

/** Picks the country whose sizes the table shows. */
@Composable
fun CountrySelector(
    modifier: Modifier = Modifier,
    countryList: List<String>,
    selectedCountryIndex: Int,
    selectYourCountry: String,
    onCountryClick: (String) -> Unit,
) {
    // A negative index such as -1 is turned into null, so the dropdown shows no selection. The
    // picked index is mapped back to its country string, so it must lie within countryList.
    LVDropdown(
        modifier = modifier,
        label = selectYourCountry,
        options = countryList.map { DropdownItem(it) },
        selectedIndex = selectedCountryIndex.takeIf { it >= 0 },
        onSelected = { index -> onCountryClick(countryList[index]) },
    )
}

/** Switches the table between centimeters (title) and inches (subtitle); onSwitch toggles. */
@Composable
fun SizeUnitSwitch(
    title: String,
    subtitle: String,
    selectedIsInches: Boolean,
    onSwitch: () -> Unit,
) {
    // Remembered per title and subtitle so the labels list keeps the same instance across
    // recompositions.
    val labels = remember(title, subtitle) { listOf(title, subtitle) }
    // Index 0 is centimeters and index 1 is inches.
    val state = rememberSegmentedControlState(labels, if (selectedIsInches) 1 else 0)
    // onSwitch fires only when the state's current index disagrees with selectedIsInches. With
    // centimeters shown, a tap that leaves the index at 1 gives true != false and toggles, while a
    // tap that leaves it at 0 does nothing.
    LVSegmentedControl(
        modifier = Modifier.fillMaxWidth(),
        state = state,
        onSelect = { if ((state.currentIndex == 1) != selectedIsInches) onSwitch() },
    )
}

/** The size table, a row a line; the first line is the header. */
@Composable
fun TableSizes(sizeGuide: List<List<String>>) {
    val theme = LVAppDalteTiaTheme
    Column(modifier = Modifier.fillMaxWidth()) {
        // Row 0 is the header and gets the label style; every other row uses body text.
        sizeGuide.forEachIndexed { rowIndex, row ->
            Row(modifier = Modifier.fillMaxWidth()) {
                // Each cell has weight 1f, so the cells share a row's width equally. Rows with
                // different cell counts therefore do not line up in columns, and each cell draws
                // its own border.
                row.forEach { cell ->
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .border(theme.dimens.dimens1, theme.colors.sem.borderThin)
                            .padding(theme.spacings.spacing8),
                        text = cell,
                        textAlign = TextAlign.Center,
                        style = if (rowIndex == 0) theme.typography.labelSMedium else theme.typography.bodyS,
                        color = theme.colors.sem.contentIntense,
                    )
                }
            }
        }
    }
}

/** How to take the measures: the title, then each step's picture and text. */
@Composable
fun HowToMeasure(title: String, howToMeasureList: List<HowToMeasureItemUiModel>) {
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing16),
    ) {
        Text(text = title, style = theme.typography.headingS, color = theme.colors.sem.contentIntense)
        howToMeasureList.forEach { item ->
            Row(horizontalArrangement = Arrangement.spacedBy(theme.spacings.spacing16)) {
                // A step without an image URL shows only its text, at the start of the row.
                item.imageUrl?.let { url ->
                    ImageLoader(modifier = Modifier.size(theme.dimens.dimens64), data = ImageData(url))
                }
                Text(text = item.text, style = theme.typography.bodyS, color = theme.colors.sem.contentIntense)
            }
        }
    }
}
