/*
 * Renders the search results top bar, whose title comes from the query and, in ONLINE mode, can
 * include a pluralized result count. The back action is wired to onCancelClick. A filter action is
 * added only when onFilterClick is given; it is tinted to match the colour scheme and carries a
 * notification dot when hasNotification is true. The composable keeps no state of its own, so each
 * recomposition rebuilds the title and actions from the parameters.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.lanteren.android.presentation.screen.plp.components.subcomponents

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lanteren.android.daltetia.components.components.LVNotificationIcon
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.LVColorScheme
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.presentation.helper.pluralStringResourcesWithFallback
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor

@Composable
fun PSPSearchHeader(
    query: String?,
    resultCount: Int?,
    mode: StoreModeContentUIModel = StoreModeContentUIModel.ONLINE,
    showResultCount: Boolean,
    scheme: LVColorScheme = LVColorScheme.DEFAULT,
    hasNotification: Boolean,
    onFilterClick: (() -> Unit)? = null,
    onCancelClick: () -> Unit
) {

    val title =
        when (mode) {
            // Store mode never shows a count, and a null query yields an empty title.
            StoreModeContentUIModel.STORE -> query.orEmpty()
            // All three conditions must hold. For example, showResultCount true, query "shoes" and
            // resultCount 3 select the plural form for 3 and format it with 3 and "shoes".
            StoreModeContentUIModel.ONLINE ->
                if (showResultCount && !query.isNullOrEmpty() && resultCount != null) {
                    // resultCount is passed twice: first as the quantity that picks the plural
                    // form, then as the first format argument. The query is the second format
                    // argument.
                    pluralStringResourcesWithFallback(
                        CoreR.plurals.header_search_result_number_message,
                        resultCount,
                        resultCount,
                        query
                    )
                } else {
                    // Reached when the count is hidden, the query is null or empty, or the count
                    // is still unknown.
                    query.orEmpty()
                }
        }

    LVStandardTopBar(
        title = title,
        onBackClick = onCancelClick,
        scheme = scheme,
        actions = {
            if (onFilterClick != null) {
                // With no filter callback, the action slot stays empty and no button is drawn.
                IconButton(
                    content = {
                        Box(contentAlignment = Alignment.TopStart) {
                            Icon(
                                painterResource(
                                    id = LVAppDalteTiaTheme.icons.filters
                                ),
                                contentDescription = "Filters",
                                tint =
                                when (scheme) {
                                    LVColorScheme.DEFAULT -> LVAppDalteTiaTheme.colors.contentIntenseColor
                                    LVColorScheme.INVERT -> LVAppDalteTiaTheme.colors.invertContentIntenseColor
                                }
                            )
                            if (hasNotification) {
                                LVNotificationIcon(
                                    modifier = Modifier.align(Alignment.TopEnd),
                                    size =
                                        LVAppDalteTiaTheme.dimens.dimens8
                                )
                            }
                        }
                    }, onClick = onFilterClick
                )
            }
        }
    )
}
