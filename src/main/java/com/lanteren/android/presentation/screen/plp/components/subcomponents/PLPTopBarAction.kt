package com.lanteren.android.presentation.screen.plp.components.subcomponents

import android.content.Context
import androidx.compose.runtime.Composable
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.TopBarActionScope
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsIcon
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Top bar actions of the product list: the filters button when the list has filters, the contact
 * us icon when contact is possible and the search button. The filters and contact us buttons open
 * their bottom sheets.
 */
@Composable
internal fun TopBarActionScope.PLPTopBarAction(
    filtersState: PLPFiltersViewState?,
    filterBottomSheetState: LVModalBottomSheetState,
    onFilterButtonClick: () -> Unit,
    contactUsUiModel: ContactUsUiModel,
    contactUsBottomSheetState: LVModalBottomSheetState,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    context: Context,
    onOpenSearch: () -> Unit,
    colorScheme: LVColorScheme = LVColorScheme.DEFAULT,
) {
    val icons = LVAppDalteTiaTheme.icons
    if (filtersState?.showFilters == true) {
        TopBarAction(
            iconRes = icons.filters,
            contentDescription = context.getString(CoreR.string.category_filters),
            onClick = {
                onFilterButtonClick()
                filterBottomSheetState.show()
            },
            colorScheme = colorScheme,
        )
    }
    if (contactUsUiModel.canOpenContactUs) {
        ContactUsIcon(
            contactUsUiModel = contactUsUiModel,
            onClick = { contactUsBottomSheetState.show() },
            // An unread chat message opens the chat directly.
            onNotificationClick = { onContactUsSelected(ContactUsMethod.Chat) },
            inverted = colorScheme == LVColorScheme.INVERT,
        )
    }
    TopBarAction(
        iconRes = icons.search,
        contentDescription = context.getString(CoreR.string.search_placeholder),
        onClick = onOpenSearch,
        colorScheme = colorScheme,
    )
}
