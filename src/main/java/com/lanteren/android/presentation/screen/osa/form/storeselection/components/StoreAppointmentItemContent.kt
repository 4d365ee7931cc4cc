/*
 * Draws one time-slot button inside a lazy list item. The entry at the given index is cast to
 * TimeSlotUiModel, and its GMT start time is formatted in the store's time zone. The button is
 * marked selected when the slot equals selectedSlot, and a click reports the slot together with
 * its store item.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupItem
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils

class StoreAppointmentItemContent(
  private val slots: List<Any>,
  private val formItem: OsaFormItemUiModel,
  private val selectedSlot: TimeSlotUiModel?,
  private val onTimeSlotSelected: (TimeSlotUiModel, OsaFormItemUiModel) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

  @Composable
  override fun invoke(scope: LazyItemScope, index: Int) {
    // The list is typed Any, so an entry that is not a TimeSlotUiModel throws ClassCastException
    // here.
    val tagged = slots[index] as TimeSlotUiModel
    val modifier = Modifier.Companion.padding(
      start = LVAppDalteTiaTheme.spacings.spacing16,
      top = LVAppDalteTiaTheme.spacings.spacing16,
      end = 0.dp,
      bottom = LVAppDalteTiaTheme.spacings.spacing16,
    ).withSemanticsId("osa_appointmentSlot_button")
    // A null format result shows an empty label instead of failing.
    val text = DateTimeUtils.formatTimeFromGmt(tagged.gmtStartTime, formItem.storeTimeZone) ?: ""
    // Equality uses equals, so a null selectedSlot leaves every button unselected.
    val isSelected = (selectedSlot == tagged)
    // The lambda is remembered on its three inputs and reused across recompositions until one of
    // them changes.
    val onClick = remember(onTimeSlotSelected, tagged, formItem) {
      {
        onTimeSlotSelected(tagged, formItem)
      }
    }
    LVButtonGroupItem(
      modifier,
      text,
      isSelected,
      onClick = onClick,
    )
  }
}
