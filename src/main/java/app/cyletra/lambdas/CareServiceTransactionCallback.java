/*
 * Wraps a one-argument callback and an assessment BFF view state into a no-argument action. When
 * the action runs, it reads the transaction id of the state's current care service and hands it to
 * the callback as a transaction id model. The callback gets null if either the care service or its
 * id is absent. getCareService is called at each invocation, so the id reflects the state at the
 * moment the action fires.
 */
package app.cyletra.lambdas;

import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CareServiceTransactionCallback implements Function0 {
  // Selects which of the merged lambda bodies runs.
  public final int variant;

  public final Function1 callback;

  public final AssessmentBffViewState state;

  public CareServiceTransactionCallback(Function1 callback, AssessmentBffViewState state, int variant) {
    this.variant = variant;
    this.callback = callback;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Case 0 and the default branch perform identical steps, so any variant value gives the same
    // result.
    switch (this.variant) {
      case 0: {
        Function1 function1 = this.callback;
        CareServiceDetailUiModel careService = this.state.getCareService();
        // With careService null, transactionId stays null and the callback receives null rather
        // than a model with an empty id.
        String transactionId = careService != null ? careService.getTransactionId_pTGV5N0() : null;
        function1.invoke(transactionId != null ? new CareServiceTransactionIdUiModel(transactionId) : null);
        return Unit.INSTANCE;
      }
      default: {
        Function1 function1 = this.callback;
        CareServiceDetailUiModel careService = this.state.getCareService();
        String transactionId = careService != null ? careService.getTransactionId_pTGV5N0() : null;
        function1.invoke(transactionId != null ? new CareServiceTransactionIdUiModel(transactionId) : null);
        return Unit.INSTANCE;
      }
    }
  }
}
