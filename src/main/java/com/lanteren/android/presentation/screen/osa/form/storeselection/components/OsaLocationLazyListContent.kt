/*
 * Builds the items of the location form's lazy list from the location and reason view states.
 * Invoking it with a LazyListScope adds up to three items in this order: the reason picker when
 * its feature flag is on, the appointment details card unless it is hidden, and a closing spacer.
 * Callbacks pass through unchanged, except the date request, which also opens the calendar sheet.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import java.time.LocalDate

@Suppress("LongParameterList")
class OsaLocationLazyListContent(
  private val viewState: OsaLocationFormViewState,
  private val reasonViewState: OsaReasonsFormViewState,
  private val onReasonSelected: (OsaReasonUiModel) -> Unit,
  private val onReasonModifyClicked: () -> Unit,
  private val onReasonConfirmClicked: () -> Unit,
  private val onGetAvailableDates: () -> Unit,
  private val openPlaceSearch: () -> Unit,
  private val onTrackDateSelection: () -> Unit,
  private val openSheet: (OsaLocationFormBottomSheetScreen?) -> Unit,
  private val onSelectAppointmentType: (storeId: String, AppointmentTypeUiModel) -> Unit,
  private val onSelectTimeSlot: (timeSlot: TimeSlotUiModel, storeDetails: OsaFormItemUiModel) -> Unit,
) : (LazyListScope) -> Unit {

  /**
   * Items are added in call order, so the reason section always comes before the details card.
   */
  override fun invoke(scope: LazyListScope) {
    // Reason section - only shown if feature flag is enabled
    if (viewState.osaLocationFeatureFlags.isReasonsEnabled) {
      scope.item {
        // Its state and callbacks come from reasonViewState, not viewState, and its zero bottom
        // padding leaves any gap to the item that follows.
        OsaReasonItemComposable(
          modifier =
            Modifier.Companion.padding(
              start = LVAppDalteTiaTheme.spacings.spacing16,
              top = LVAppDalteTiaTheme.spacings.spacing24,
              end = LVAppDalteTiaTheme.spacings.spacing16,
              bottom = 0.dp,
            ),
          viewState = reasonViewState,
          onReasonSelected = onReasonSelected,
          onReasonModifyClicked = onReasonModifyClicked,
        )
      }
    }

    // Appointment details card - hidden while the reasons list is expanded, unless in virtual studio mode
    if (!reasonViewState.isExpanded || viewState.isVirtualStudioMode) {
      // For example, with the reasons list expanded and virtual studio mode off, this item is
      // skipped and only the spacer follows the reason item.
      scope.item {
        // Opening the date field is tracked as the date selection; it loads the dates into the
        // calendar sheet it opens.
        AppointmentDetailsCard(
          viewState = viewState,
          onGetAvailableDates = {
            onGetAvailableDates()
            openSheet(OsaLocationFormBottomSheetScreen.OsaFormCalendarBottomSheet)
          },
          openPlaceSearch = openPlaceSearch,
          onTrackCalendarDisplay = onTrackDateSelection,
          onSelectAppointmentType = onSelectAppointmentType,
          onSelectTimeSlot = onSelectTimeSlot,
        )
      }
    }

    // This item is always added, so the list ends with spacing24 of space even when both sections
    // are hidden.
    scope.item {
      Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
    }
  }
}
