/*
 * Wraps a one-argument callback and an assessment view state into a no-argument action. When the
 * action runs, it reads the transaction id of the state's current assessment and passes that id to
 * the callback, wrapped in a transaction id model. The callback receives null when there is no id.
 * The lookup happens through getAssessment on each invocation, not once at construction.
 */
package app.cyletra.lambdas;

import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AssessmentTransactionCallback implements Function0 {
  // Selects which of the merged lambda bodies runs.
  public final int variant;

  public final Function1 callback;

  public final AssessmentViewState state;

  public AssessmentTransactionCallback(Function1 callback, AssessmentViewState state, int variant) {
    this.variant = variant;
    this.callback = callback;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    // Case 0 and every other variant run the same steps, so the outcome does not depend on the
    // value of variant.
    switch (this.variant) {
      case 0: {
        Function1 function1 = this.callback;
        CareServiceDetailUiModel assessment = this.state.getAssessment();
        // A missing assessment and an assessment with no transaction id both leave null here. The
        // callback then gets null rather than a model wrapping an empty id.
        String transactionId = assessment != null ? assessment.getTransactionId_pTGV5N0() : null;
        function1.invoke(transactionId != null ? new CareServiceTransactionIdUiModel(transactionId) : null);
        return Unit.INSTANCE;
      }
      default: {
        Function1 function1 = this.callback;
        CareServiceDetailUiModel assessment = this.state.getAssessment();
        String transactionId = assessment != null ? assessment.getTransactionId_pTGV5N0() : null;
        function1.invoke(transactionId != null ? new CareServiceTransactionIdUiModel(transactionId) : null);
        return Unit.INSTANCE;
      }
    }
  }
}
