/*
 * Adapts a stored boolean flag and a stored change mask into a two-argument composable function.
 * Each invocation renders one of four flag-taking components into the given composer. The second
 * invocation argument is ignored, and every target receives the stored flag and mask.
 */
package app.cyletra.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.addressbook.components.AddressBookContentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentFormBffComponentKt;
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentFormComponentKt;
import com.lanteren.android.presentation.screen.privacy.components.headers.PiplPrivacyHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanComposableAdapter implements Function2 {
  // Selects which of the merged lambda bodies runs.
  public final int variant;
  public final boolean flag;
  public final int changed;

  public BooleanComposableAdapter(boolean flag, int changed, int variant) {
    this.variant = variant;
    this.flag = flag;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object composer, Object changedFlags) {
    switch (this.variant) {
      case 0:
        // Variants 0 to 2 forward the stored mask unchanged and return whatever the target
        // function returns.
        return AssessmentFormBffComponentKt.invokePaymentInformationCard(this.flag, (Composer) composer, this.changed);
      case 1:
        return AssessmentFormComponentKt.invokeAssessmentFormCard(this.flag, (Composer) composer, this.changed);
      case 2:
        return AddressBookContentKt.secondaryAddressHeaderRestart(this.flag, (Composer) composer, this.changed);
      default:
        // Any variant other than 0, 1 or 2 lands here. The lowest bit is OR-ed into the mask
        // before updateChangedFlags adjusts it, as Compose restart lambdas do. The header's result
        // is not used, and Unit is returned instead.
        PiplPrivacyHeaderKt.PiplPrivacyHeader(this.flag, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
  }
}
