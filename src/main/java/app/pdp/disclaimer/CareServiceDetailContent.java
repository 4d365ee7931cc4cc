/*
 * Re-invokes one of two care service detail composables with a captured Bff
 * CareServiceDetailUiModel and changed mask. Label 0 renders the assessment information with bit 0
 * of the mask set and returns Unit. Any other label delegates to updateTitleHeader with the mask
 * as stored and returns its result.
 */
package app.pdp.disclaimer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.repairs.detail.components.AssessmentInformationBffKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CareServiceDetailContent implements Function2 {
    public final int label;
    public final CareServiceDetailUiModel val$this_AssessmentContent;
    /**
     * Mask captured from the first call; the runtime's second invoke argument does not replace it.
     */
    public final int val$updateResultFeedback;

    public CareServiceDetailContent(CareServiceDetailUiModel careServiceDetailUiModel, int i, int i2) {
        this.label = i2;
        this.val$this_AssessmentContent = careServiceDetailUiModel;
        this.val$updateResultFeedback = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CareServiceDetailUiModel careServiceDetailUiModel = this.val$this_AssessmentContent;
        int i = this.val$updateResultFeedback;
        // The Integer argument is cast and unboxed only, which rejects null or a non-Integer; the
        // value itself is discarded.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.label) {
            case 0:
                // A stored mask of 4 reaches updateChangedFlags as 5.
                AssessmentInformationBffKt.AssessmentInformationBff(careServiceDetailUiModel, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return Unit.INSTANCE;
            default:
                return RepairDetailBffScreenKt.updateTitleHeader(careServiceDetailUiModel, composer, i);
        }
    }
}
