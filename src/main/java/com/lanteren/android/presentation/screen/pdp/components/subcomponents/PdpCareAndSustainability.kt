/*
 * Lists the product's information panels in one column, each a tappable title with its own
 * saveable open flag. Opening a panel turns its item into an HTML string according to its subtype
 * and renders it as styled text.
 */
package com.lanteren.android.presentation.screen.pdp.components.subcomponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.CollapsingState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoHtmlItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoNativeItem
import com.lanteren.android.presentation.screen.pdp.models.uimodels.PanelInfoSectionsItem
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceItem

/**
 * The product's details, care and sustainability panels: each one's title, which folds its text
 * out or in (and reports the panel through its tracking when it opens).
 */
@Composable
fun PdpCareAndSustainability(
    modifier: Modifier = Modifier,
    careAndSustainabilityList: List<PanelInfoItem>,
) {
    val theme = LVAppDalteTiaTheme
    Column(modifier = modifier.padding(top = theme.spacings.spacing24).withSemanticsId("pdp_careAndSustainability_list")) {
        careAndSustainabilityList.forEach { item ->
            var isExpanded by rememberSaveable(item.title) { mutableStateOf(item.initialState == CollapsingState.EXPANDED) }
            // Tracking runs only on the tap that opens a panel, not on the one that closes it.
            ReinsuranceItem(title = item.title, subtitle = null, onClick = {
                isExpanded = !isExpanded
                if (isExpanded) item.tracking()
            })
            if (isExpanded) {
                // HTML items join the non-null introduction and description with <br>. Native
                // items join each content label, a null label becoming an empty line, and sections
                // items use their description alone.
                val text = when (item) {
                    is PanelInfoHtmlItem -> listOfNotNull(item.introduction, item.description).joinToString("<br>")
                    is PanelInfoNativeItem -> item.content.joinToString("<br>") { it.mainLabel.orEmpty() }
                    is PanelInfoSectionsItem -> item.description
                }
                // fromHtml interprets the string, so tags such as <br> become line breaks rather
                // than literal text.
                Text(text = AnnotatedString.fromHtml(text), style = theme.typography.bodyS, color = theme.colors.sem.contentSubtle)
            }
        }
    }
}
