/*
 * Renders the body of the feed's bottom sheet for a selected calendar event. SydaViaBottomSheet
 * picks the content by sheet type, and SydaViaBottomSheetNotifyMe draws the event title, an
 * optional local start time, a status line and two buttons. Labels and the add button's enabled
 * state follow isAlreadyInCalendar, where null is handled like false for text but still disables
 * adding. Clicks go to the caller's two callbacks, which default to doing nothing.
 */
package com.lanteren.android.presentation.screen.sydavia.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.remember.contentIntenseColor
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.screen.sydavia.SydaViaBottomSheet
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun SydaViaBottomSheet(
    bottomSheetType: SydaViaBottomSheet,
    feedSelectedEvent: CalendarEventUiModel?,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    // The when is used as a statement, so a NotifyMeBottomSheet with a null event emits nothing at
    // all rather than failing.
    when (bottomSheetType) {
        SydaViaBottomSheet.NotifyMeBottomSheet -> if (feedSelectedEvent != null) {
            SydaViaBottomSheetNotifyMe(
                event = feedSelectedEvent,
                onPrimaryClick = onPrimaryClick,
                onSecondaryClick = onSecondaryClick
            )
        }
    }
}

@Composable
fun SydaViaBottomSheetNotifyMe(
    event: CalendarEventUiModel,
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    LVCustomBottomSheetContent(
        title = event.title
    ) {
        val theme = LVAppDalteTiaTheme
        // The start-time line is skipped when the event has no start time in the user's time zone.
        if (event.eventStartTimeInUserTimeZone != null) {
            Text(
                DateTimeUtils.formatLocalDateAndTime(event.eventStartTimeInUserTimeZone),
                color = theme.contentIntenseColor,
                style = theme.typography.bodyM,
                modifier = Modifier.padding(bottom = theme.spacings.spacing16)
            )
        }
        // A null isAlreadyInCalendar falls to the before-set label, the same as false.
        Text(
            stringResource(
                if (event.isAlreadyInCalendar == true) CoreR.string.feed_card_notify_me_label
                else CoreR.string.feed_card_notify_me_label_before_set
            ),
            color = theme.contentIntenseColor,
            style = theme.typography.bodyM
        )
        // The add button is enabled only while the event is known not to be in the calendar.
        LVButton(
            text = stringResource(CoreR.string.feed_calendar_add_cta),
            configuration = theme.buttons.primary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = theme.spacings.spacing16),
            enabled = event.isAlreadyInCalendar == false,
            onClick = onPrimaryClick
        )
        // The label reads delete only when the event is in the calendar and cancel otherwise,
        // including null; the same onSecondaryClick runs either way.
        LVButton(
            text = if (event.isAlreadyInCalendar == true)
                stringResource(CoreR.string.feed_calendar_delete_cta)
            else stringResource(CoreR.string.feed_calendar_cancel_cta),
            configuration = theme.buttons.secondary,
            modifier = Modifier.fillMaxWidth(),
            onClick = onSecondaryClick
        )
    }
}
