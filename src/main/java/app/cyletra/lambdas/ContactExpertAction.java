/*
 * Holds an assessment view model and acts on it when invoked. Depending on variant, it either
 * reports a contact-expert tracking event or clears the view model's state. Either way it returns
 * Unit, the value a Kotlin function with no result yields.
 */
package app.cyletra.lambdas;

import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel;
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactExpertAction implements Function0 {
  // Selects which of the merged lambda bodies runs.
  public final int variant;

  public final DistantRepairAssessmentBffViewModel viewModel;

  public ContactExpertAction(DistantRepairAssessmentBffViewModel viewModel, int variant) {
    this.variant = variant;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    switch (this.variant) {
      case 0:
        // The event is a single shared instance, so each invocation reports the same object.
        this.viewModel.showTracking(DistantRepairTrackingUiModel.ContactExpertClickedEvent.instance);
        return Unit.INSTANCE;
      default:
        // Any variant other than 0, including negative values, clears the view model's state.
        this.viewModel.clearState();
        return Unit.INSTANCE;
    }
  }
}
