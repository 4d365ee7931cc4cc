package com.lanteren.android.presentation.screen.osa.form.storeselection.components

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

/**
 * Builds the form's lazy list body; an instance is passed wherever a LazyListScope receiver lambda
 * is expected, and each call appends up to three items in a fixed order.
 */
@Suppress("LongParameterList")
class OsaLocationLazyListContent(
  private val formState: OsaLocationFormViewState,
  private val reasonsState: OsaReasonsFormViewState,
  private val onReasonSelected: (String) -> Unit,
  private val onReasonsClick: () -> Unit,
  private val onLocationClick: () -> Unit,
  private val onCallClick: () -> Unit,
  private val onDirectionsClick: () -> Unit,
  private val onBackClick: () -> Unit,
  private val onDateSelected: (LocalDate) -> Unit,
  private val onTimeSlotSelected: (TimeSlotUiModel, OsaFormItemUiModel) -> Unit,
  private val onAppointmentSelected: (OsaFormItemUiModel, TimeSlotUiModel) -> Unit,
) : (LazyListScope) -> Unit {

  /**
   * Items are appended in call order, so the reason row, details card and trailing spacer always
   * appear in that sequence when present.
   */
  override fun invoke(scope: LazyListScope) {
    // Reason section - only shown if feature flag is enabled
    if (formState.osaLocationFeatureFlags.isReasonSelectionEnabled) {
      scope.item {
        OsaReasonItemComposable(
          modifier =
            Modifier.Companion.padding(
              start = LVAppDalteTiaTheme.spacings.spacing16,
              top = LVAppDalteTiaTheme.spacings.spacing24,
              end = LVAppDalteTiaTheme.spacings.spacing16,
              bottom = 0.dp,
            ),
          state = reasonsState,
          onReasonSelected = onReasonSelected,
          onClick = onReasonsClick,
          isVirtualStudioMode = formState.isVirtualStudioMode,
          onMoreInfoClick = onLocationClick,
        )
      }
    }

    // Appointment details card - hidden while the reasons list is expanded, unless in virtual studio mode
    if (!reasonsState.isExpanded || formState.isVirtualStudioMode) {
      // The card appears whenever the reasons list is collapsed, and in virtual studio mode it
      // also stays visible while the list is expanded.
      scope.item {
        // Back and date callbacks are combined into a single close action
        val onCloseClick: () -> Unit = remember(onBackClick, onDateSelected) {
          {
            // Back runs first, then the current selected date is re-sent; when no date is selected
            // only the back action fires.
            onBackClick()
            formState.selectedDate?.let(onDateSelected)
          }
        }
        AppointmentDetailsCardDefault(
          formState = formState,
          onCallClick = onCallClick,
          onDirectionsClick = onDirectionsClick,
          onCloseClick = onCloseClick,
          onTimeSlotSelected = onTimeSlotSelected,
          onAppointmentSelected = onAppointmentSelected,
        )
      }
    }

    // Trailing spacer is added on every call, so the list is never empty even when both sections
    // are hidden.
    scope.item {
      Spacer(modifier = Modifier.height(LVAppDalteTiaTheme.spacings.spacing24))
    }
  }
}
