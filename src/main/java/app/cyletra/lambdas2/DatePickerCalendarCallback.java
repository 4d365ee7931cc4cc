/*
 * Opens the calendar bottom sheet and asks the date-picker view model for available repair dates.
 * invoke() first passes the calendar sheet constant to callback. It then reads the store code and
 * the step-one contact method from the current value of a Compose State. Finally it requests
 * availabilities from the view model with the distant-repairs caller. Both kind branches do the
 * same work, so kind has no effect on the result.
 */
package app.cyletra.lambdas2;

import androidx.compose.runtime.State;

import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen;
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DatePickerViewModel;
import com.lanteren.android.presentation.screen.cyletra.form.models.DistantRepairContactMethod;
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState;
import com.lanteren.foundation.model.domain.model.cyletra.AvailabilitiesCaller;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DatePickerCalendarCallback implements Function0 {

 public final int kind;
 public final Function1 callback;
 public final DatePickerViewModel viewModel;
 /**
  * Compose State that must hold a DistantRepairFormViewState. Any other value type fails the casts
  * in invoke() with a ClassCastException.
  */
 public final State state;

 @Override
 public Object invoke() {
  // The two branches are identical, so every kind value opens the sheet and requests dates in the
  // same way.
  switch (this.kind) {
   case 0:
    DistantRepairFormBottomSheetScreen.BottomSheetCalendar calendar = DistantRepairFormBottomSheetScreen.BottomSheetCalendar.INSTANCE;
    // The sheet is requested before the date fetch starts, so it can appear while the
    // availabilities load.
    this.callback.invoke(calendar);

    AvailabilitiesCaller caller = AvailabilitiesCaller.DISTANT_REPAIRS;
    // getValue() is read at click time, so the request uses the configuration and contact method
    // current at that moment, not those at construction. The value is read separately for each
    // field.
    String storeCode = ((DistantRepairFormViewState) this.state.getValue())
      .getCyleTraConfig()
      .getStoreCode();

    DistantRepairContactMethod contactMethod = ((DistantRepairFormViewState) this.state.getValue())
      .getStep1StateUIModel()
      .getContactMethod();

    this.viewModel.getAvailableDates(caller, storeCode, contactMethod);
    return Unit.INSTANCE;

   default:
    DistantRepairFormBottomSheetScreen.BottomSheetCalendar calendar2 = DistantRepairFormBottomSheetScreen.BottomSheetCalendar.INSTANCE;
    this.callback.invoke(calendar2);

    AvailabilitiesCaller caller2 = AvailabilitiesCaller.DISTANT_REPAIRS;
    String storeCode2 = ((DistantRepairFormViewState) this.state.getValue())
      .getCyleTraConfig()
      .getStoreCode();

    DistantRepairContactMethod contactMethod2 = ((DistantRepairFormViewState) this.state.getValue())
      .getStep1StateUIModel()
      .getContactMethod();

    this.viewModel.getAvailableDates(caller2, storeCode2, contactMethod2);
    return Unit.INSTANCE;
  }
 }

 public DatePickerCalendarCallback(Function1 callback, DatePickerViewModel viewModel, State state, int kind) {
  this.kind = kind;
  this.callback = callback;
  this.viewModel = viewModel;
  this.state = state;
 }
}
