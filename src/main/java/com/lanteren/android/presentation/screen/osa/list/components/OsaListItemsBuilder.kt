/*
 * Fills a lazy list with the appointment rows in a fixed order: a header for ongoing appointments,
 * one row per ongoing appointment, a spacer, a header for past appointments, one row per past
 * appointment, and a closing spacer. An instance captures a view state and the row callbacks, and
 * it is passed wherever a LazyListScope receiver function is expected. The list content therefore
 * always reflects the state the builder was built with.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.lanteren.android.presentation.screen.osa.list.models.OsaListViewState
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch

/**
 * Implements the function type directly, so the instance itself can be handed to a lazy column as
 * its content block.
 */
class OsaListItemsBuilder(
    private val viewState: OsaListViewState,
    private val onBookClicked: () -> Unit,
    private val onAddToCalendarClicked: (InAppDispatch, OsaItemUiModel) -> Unit,
    private val setAppointmentToCancel: (OsaItemUiModel) -> Unit,
    private val onModifyAppointmentClicked : (OsaItemUiModel) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.item { OngoingHeader(items = viewState.ongoingAppointmentList) }
        lazyListScope.items(
            items = viewState.ongoingAppointmentList
        ) {
            // The row looks its item up again by id in the same list, so a match is always found.
            // If two entries share an id, every row with that id shows the first one.
            OngoingItem(
                modifier = Modifier.fillMaxWidth(),
                item = viewState.ongoingAppointmentList.first { item ->
                    item.id == it.id
                },
                addAppointmentToCalendar = onAddToCalendarClicked,
                onCreateNewAppointmentClicked = onBookClicked,
                setAppointmentToCancel = setAppointmentToCancel,
                onModifyAppointmentClicked = onModifyAppointmentClicked,
            )
        }
        // Separates the ongoing section from the history section. The header above is emitted even
        // when the ongoing list is empty.
        lazyListScope.item {
            Spacer(
                modifier = Modifier.height(
                    OsaList.Spacing.FOOTER
                )
            )
        }
        lazyListScope.item { HistoryHeader(items = viewState.historyAppointmentList) }
        lazyListScope.items(
            items = viewState.historyAppointmentList
        ) {
            // Past rows get no modify callback. The id lookup behaves as it does for ongoing rows.
            HistoryItem(
                modifier = Modifier.fillMaxWidth(),
                item = viewState.historyAppointmentList.first { item ->
                    item.id == it.id
                },
                addAppointmentToCalendar = onAddToCalendarClicked,
                onCreateNewAppointmentClicked = onBookClicked,
                setAppointmentToCancel = setAppointmentToCancel,
            )
        }
        // Closing spacer, so the last past row is not flush with the list's bottom edge.
        lazyListScope.item {
            Spacer(
                modifier = Modifier.height(
                    OsaList.Spacing.FOOTER
                )
            )
        }
    }
}
