/*
 * Maps a kind to an action on DistantRepairFormBffViewModel. Depending on the kind it either
 * passes a tracking model to showTrackingDetails or calls resetForm. Each branch returns Unit.
 */
package app.cyletra.lambdas2;

import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffViewModel;
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DistantRepairFormBffActions implements Function0 {

 public final int kind;
 public final DistantRepairFormBffViewModel viewModel;

 @Override
 public Object invoke() {
  DistantRepairTrackingUiModel model;
  // Kind 0 passes the eligible-product-card event. Kinds 1 and 2 both reset the form. Any other
  // value, including negatives, passes the postal-code exclusion event.
  switch (this.kind) {
   case 0:
    model = DistantRepairTrackingUiModel.EligibleProductCardClickedEvent.INSTANCE;
    viewModel.showTrackingDetails(model);
    return Unit.INSTANCE;

   case 1:
    viewModel.resetForm();
    return Unit.INSTANCE;

   case 2:
    viewModel.resetForm();
    return Unit.INSTANCE;

   default:
    model = DistantRepairTrackingUiModel.PostalCodeExclusionAppearedEvent.INSTANCE;
    viewModel.showTrackingDetails(model);
    return Unit.INSTANCE;
  }
 }

 public DistantRepairFormBffActions(DistantRepairFormBffViewModel viewModel, int kind) {
  this.kind = kind;
  this.viewModel = viewModel;
 }
}
