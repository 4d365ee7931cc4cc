/*
 * Shows a bottom sheet for one calendar event: its title, an optional start time, a notice, and
 * two full-width buttons. isAlreadyInCalendar is a nullable Boolean that is tested only with ==
 * true or == false. A null value is treated as "not yet added" for the notice text and the second
 * button. It is treated as "already added" only in that it disables the add button. The composable
 * holds no state of its own. Every action is passed up through the three callbacks.
 */
package com.lanteren.android.presentation.screen.feed.components.bottomsheets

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
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVFeedCompositionLocalProvider
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.screen.feed.localFeedTracker
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun CalendarEventBottomSheetContent(
    event: CalendarEventUiModel,
    onAddToCalendarClicked: () -> Unit,
    onRemoveFromCalendarClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    // The tracker is read inside this provider so that localFeedTracker resolves to the value it
    // supplies.
    LVFeedCompositionLocalProvider {
        val tracker = localFeedTracker.current
        LVCustomBottomSheetContent(title = event.title) {
            val theme = LVAppDalteTiaTheme
            // The start-time line is left out entirely when eventStartTimeInUserTimeZone is null,
            // so its bottom spacing16 padding appears only when a time is shown.
            event.eventStartTimeInUserTimeZone?.let {
                Text(
                    text =
                        DateTimeUtils.formatLocalDateAndTime(
                            event.eventStartTimeInUserTimeZone,
                        ),
                    style =
                        theme.typography.bodyM,
                    color = contentIntenseColor(theme),
                    modifier = Modifier.padding(bottom = theme.spacings.spacing16),
                )
            }
            // Only true picks feed_card_notify_me_label. Both false and null fall through to the
            // "before set" label.
            Text(
                text =
                    stringResource(
                        if (event.isAlreadyInCalendar == true) {
                            CoreR.string.feed_card_notify_me_label
                        } else {
                            CoreR.string.feed_card_notify_me_label_before_set
                        },
                    ),
                style =
                    theme.typography.bodyM,
                color = contentIntenseColor(theme),
            )
            // The add button is enabled only when the flag is exactly false. A true or null value
            // leaves it disabled, so null never allows adding.
            LVButton(
                modifier =
                    Modifier.fillMaxWidth().padding(
                        vertical = theme.spacings.spacing16,
                    ),
                configuration = theme.buttons.primary,
                text = stringResource(CoreR.string.feed_calendar_add_cta),
                enabled = event.isAlreadyInCalendar == false,
            ) {
                onAddToCalendarClicked()
            }
            // The label and the click action below use the same true check. This keeps the delete
            // label tied to the remove callback and the cancel label tied to dismissal.
            LVButton(
                modifier = Modifier.fillMaxWidth(),
                text =
                    if (event.isAlreadyInCalendar == true) {
                        stringResource(CoreR.string.feed_calendar_delete_cta)
                    } else {
                        stringResource(CoreR.string.feed_calendar_cancel_cta)
                    },
                configuration = theme.buttons.secondary,
            ) {
                // For null or false, the second button only dismisses the sheet and never calls
                // onRemoveFromCalendarClick.
                if (event.isAlreadyInCalendar == true) onRemoveFromCalendarClick() else onDismissRequest()
            }
        }
    }
}
