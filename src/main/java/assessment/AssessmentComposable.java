/*
 * Renders part of a care-service assessment by calling the preliminary assessment component with
 * the captured Assessment and the Composer given to invoke. Mode 0 returns showReadCard's result
 * as is. Other modes run RepairItemsBffList again and return Unit.
 */
package assessment;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.cyletra.assessment.sections.AssessmentPreliminaryBffComponentKt;
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssessmentComposable implements Function2 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;
    public final CareServiceDetailUiModel.Assessment assessment;
    public final int changedFlags;

    public AssessmentComposable(CareServiceDetailUiModel.Assessment assessment, int changedFlags, int mode) {
        this.mode = mode;
        this.assessment = assessment;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        Composer composer = (Composer) p1;
        Integer num = (Integer) p2;
        switch (mode) {
            case 0:
                // Mode 0 only checks the Integer for null and passes changedFlags on unaltered.
                num.getClass();
                return AssessmentPreliminaryBffComponentKt.showReadCard(this.assessment, composer, this.changedFlags);
            default:
                num.intValue();
                // Other modes unbox the Integer without using it, then set bit 0 and pass the
                // flags through updateChangedFlags first.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AssessmentPreliminaryBffComponentKt.RepairItemsBffList(this.assessment, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
