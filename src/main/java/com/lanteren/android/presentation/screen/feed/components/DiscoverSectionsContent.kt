/*
 * Produces a LazyListScope builder for the Discover feed that forwards each section, its index and
 * the shared callbacks to FeedGenericSection. It returns a lambda instead of adding items
 * directly, so the caller must apply it inside a lazy list's content block, and nothing is added
 * until then. An empty feed.sections makes the builder add no items.
 */
package com.lanteren.android.presentation.screen.feed.components

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.presentation.model.common.A11ySettings
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.feed.components.subcomponents.FeedGenericSection
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel
import com.lanteren.android.presentation.screen.feed.models.uimodels.LastViewedProductsState
import com.lanteren.android.presentation.screen.feed.models.uimodels.LiveFormatUiModel
import com.lanteren.android.presentation.screen.livevideo.models.LiveVideoIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel

/** Builds the Discover feed list: a spacer and a keyed item per section. */
@Suppress("LongParameterList", "UnusedParameter")
internal fun DiscoverSectionsContent(
    contentColor: Color,
    feed: FeedUiModel,
    lastViewedProducts: LastViewedProductsState,
    context: Context,
    scheme: LVColorScheme,
    a11yEnabled: Boolean,
    a11ySettings: A11ySettings,
    feedTracker: FeedTracker,
    onCountdownFinished: (String) -> Unit,
    onNotifyMeClicked: (String) -> Unit,
    onCreateAnAlert: (CalendarEventData) -> Unit,
    onLinkClicked: (ValmeFenUiModel) -> Unit,
    onLiveClicked: (LiveVideoIdUiModel, LiveFormatUiModel) -> Unit,
    onProductItemClicked: (SkuIdUiModel) -> Unit,
): LazyListScope.() -> Unit = {
    // Each section adds two items. The spacer is unkeyed, and the section is keyed by section.id.
    // Ids must be unique across sections, since LazyColumn rejects duplicate keys.
    feed.sections.forEachIndexed { index, section ->
        item { if (index != 0) Spacer(Modifier.height(LVAppDalteTiaTheme.spacings.spacing40)) }
        // With three sections the builder adds six items, and the first spacer item is still
        // emitted but draws nothing because its index is 0. The sections therefore sit at list
        // positions 1, 3 and 5.
        item(key = section.id) {
            // Arguments are positional, so reordering parameters on either side can silently swap
            // same-typed callbacks such as the two (String) -> Unit handlers.
            FeedGenericSection(
                section,
                lastViewedProducts,
                index,
                context,
                scheme,
                a11yEnabled,
                a11ySettings,
                feedTracker,
                onCountdownFinished,
                onNotifyMeClicked,
                onCreateAnAlert,
                onLinkClicked,
                onLiveClicked,
                onProductItemClicked
            )
        }
    }
}
