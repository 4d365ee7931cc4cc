/*
 * Wraps composable calls in objects of type (Composer, Int) -> Unit, so each one can be stored and
 * run later as composable content. Each class keeps every argument of its target in private fields
 * and, when invoked, forwards them along with the given Composer. The changedFlags argument of
 * invoke is never read; the flags come from stored fields instead. Three of the classes set the
 * lowest bit of their stored flags and pass the result through updateChangedFlags, while
 * ProductServiceItemContent forwards its changed and defaults values as they are.
 */
package app.bottomsheet.scope

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.lanteren.android.daltetia.components.components.LVTooltip
import com.lanteren.android.daltetia.components.components.TooltipGravity
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.TopBarActionScope
import com.lanteren.android.presentation.compose.components.CollapsingState
import com.lanteren.android.presentation.screen.options.notifications.components.ExpandableHeader
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.invokeProductServiceItem

/**
 * Forwards to invokeProductServiceItem in that function's parameter order; title, subtitle and
 * label are all Strings, so swapping them would still compile but show the wrong text.
 */
class ProductServiceItemContent(
    private val title: String,
    private val subtitle: String,
    private val textStyle: TextStyle,
    private val number: Int,
    private val label: String,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // Unlike the classes below, changed and defaults are not run through updateChangedFlags,
        // so no bit is forced here.
        return invokeProductServiceItem(title, subtitle, textStyle, number, label, onClick, composer, changed, defaults)
    }
}
class CmsModalContent(
    private val manufacturerModalState: Modifier,
    private val contentDataModel: String,
    private val number: Int,
    private val header: String,
    private val description: String,
    private val manufacturerModalData: CollapsingState,
    private val listInfo : Int,
    private val isPlaying: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // The Composer goes in after the six content arguments, followed by the adjusted flags and
        // the stored isPlaying value.
        ExpandableHeader(
            manufacturerModalState,
            contentDataModel,
            number,
            header,
            description,
            manufacturerModalData,
            composer,
            updateChangedFlags(listInfo or 1),
            isPlaying
        )
    }
}
class ToggleableEnabledLabel(
    private val gravity: TooltipGravity,
    private val contentPadding: PaddingValues,
    private val contentDataModel: Int,
    private val extendedListItemModels: String,
    private val text: String,
    private val onClick: () -> Unit,
    private val mutableExpanded: Int,
    private val isPlaying: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        LVTooltip(
            gravity,
            contentPadding,
            contentDataModel,
            extendedListItemModels,
            text,
            onClick,
            composer,
            updateChangedFlags(mutableExpanded or 1),
            isPlaying
        )
    }
}
class UniversalCard(
    private val contentDataModel: Modifier,
    private val expandModalData: Int,
    private val mutableExpanded: String,
    private val manufacturerModalData: () -> Unit,
    private val attendeeUrl: LVColorScheme,
    private val icon: TopBarActionScope,
    private val guestsData: Int,
    private val isPlaying: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // TopBarAction is called on the stored TopBarActionScope, so this content only draws
        // within the scope instance it was built with.
        icon.TopBarAction(
            contentDataModel,
            expandModalData,
            mutableExpanded,
            manufacturerModalData,
            attendeeUrl,
            composer,
            updateChangedFlags(guestsData or 1),
            isPlaying
        )
    }
}
