/*
 * Restart lambda for three repair detail composables that share an InAppDispatch and the non-Bff
 * CareServiceDetailUiModel. Label 0 draws the assessment information, and any label other than 0
 * or 1 draws the repair items list; both set bit 0 of the stored mask and return Unit. Label 1
 * passes the mask unchanged to showTitleHeader and returns its result.
 */
package app.pdp.disclaimer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryComponentKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.AssessmentInformationKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailScreenKt;
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RepairDetailContent implements Function2 {
    public final int label;
    public final InAppDispatch val$dispatch;
    public final CareServiceDetailUiModel val$this_AssessmentContent;
    /**
     * Changed mask from the first call, reused for each restart instead of the runtime's argument.
     */
    public final int val$updateResultFeedback;

    public RepairDetailContent(InAppDispatch inAppDispatch, CareServiceDetailUiModel careServiceDetailUiModel, int i, int i2) {
        this.label = i2;
        this.val$dispatch = inAppDispatch;
        this.val$this_AssessmentContent = careServiceDetailUiModel;
        this.val$updateResultFeedback = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        InAppDispatch inAppDispatch = this.val$dispatch;
        CareServiceDetailUiModel careServiceDetailUiModel = this.val$this_AssessmentContent;
        int i = this.val$updateResultFeedback;
        // The second argument is only type-checked by unboxing; its value is ignored.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.label) {
            case 0:
                // A stored mask of 2 becomes 3 before updateChangedFlags.
                AssessmentInformationKt.AssessmentInformation(inAppDispatch, careServiceDetailUiModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            case 1:
                return RepairDetailScreenKt.showTitleHeader(inAppDispatch, careServiceDetailUiModel, composer, i);
            default:
                // Reached for negative labels and any label above 1.
                AssessmentPreliminaryComponentKt.RepairItemsList(inAppDispatch, careServiceDetailUiModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
        }
    }
}
