/*
 * Builds the action icons of a top bar from state and callbacks captured at construction, emitting
 * up to three items in a fixed order: a filter button, a contact-us icon and an accessibility
 * button. Each item is shown on its own condition, independent of the others. The object is built
 * once with its dependencies and then invoked as a composable with a colour scheme, which only the
 * filter and accessibility icons use.
 */
package com.lanteren.android.presentation.screen.plp.components.screens

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.bottomsheet.BottomSheetStateAction
import app.cyletra.lambdas2.BottomSheetCallbacks
import app.ui.actions2.BottomSheetDismissAction
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.TopBarActionScope
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.utils.AccessibilityUtils

internal class PLPScreenTopBarContent(
    private val filterState: PLPFiltersViewState?,
    private val filterSheetState: LVModalBottomSheetState,
    private val onFilterClick: () -> Unit,
    private val contactUsModel: ContactUsUiModel,
    private val contactSheetState: LVModalBottomSheetState,
    private val onContactSelected: (Boolean) -> Unit,
    private val context: Context,
    private val onAccessibilityClick: () -> Unit,
) {
    /**
     * Renders the actions area of the standard PLP top bar.
     */
    @Composable
    operator fun invoke(
        scope: TopBarActionScope,
        colorScheme: LVColorScheme,
    ) {
        // A null filter state hides the filter button; with a state, the button appears only when
        // showFilters is true and showQuickAccessFilters is false.
        filterState?.let { state ->
            if (state.showFilters && !state.showQuickAccessFilters) {
                IconButton(
                    onClick =
                        remember(filterSheetState, onFilterClick) {
                            BottomSheetDismissAction(filterSheetState, onFilterClick, 9)
                        },
                ) {
                    PLPScreenFilterIcon(colorScheme = colorScheme, filtersState = state)
                }
            }
        }

        // Shown only when the model allows opening contact us; both of its callbacks are
        // remembered against their inputs, like the filter action.
        if (contactUsModel.canOpenContactUs) {
            val contactUsPadding = Modifier.padding(end = LVAppDalteTiaTheme.spacings.spacing16)
            ContactUsIcon(
                modifier = contactUsPadding,
                contactUsModel = contactUsModel,
                onOpenContactSheet = remember(contactSheetState) { BottomSheetStateAction(contactSheetState, 18) },
                onContactSelected = remember(onContactSelected) { BottomSheetCallbacks(onContactSelected, 9) },
            )
        }

        // The button is shown only while touch exploration is reported active for the given
        // context, and the click handler is passed through unwrapped.
        if (AccessibilityUtils.isTouchExplorationActive(context)) {
            IconButton(onClick = onAccessibilityClick) {
                PLPScreenAccessibilityIcon(colorScheme)
            }
        }
    }
}
