/*
 * Holds the full argument set for the repair detail bottom content: a modifier, a view state, four
 * callbacks and two int masks. Both labels forward every captured value in the same order to a
 * RepairDetailBffScreenKt helper and return its result. Label 0 uses
 * updateRepairsDetailBffBottomContentAgain and any other label uses
 * updateRepairsDetailBffBottomContent.
 */
package app.pdp.disclaimer;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RepairDetailBffContent implements Function2 {
    public final int label;
    public final Modifier val$modifier;
    public final Function0 val$onAction;
    public final Function1 val$onChange;
    public final Function1 val$onSelect;
    public final Function0 val$onTry;
    public final RepairsBffViewState val$state;
    public final int val$updateAssessmentViewState;
    /**
     * Passed just before val$updateAssessmentViewState as the last two helper arguments; neither
     * mask is modified on the way.
     */
    public final int val$updateResultFeedback;

    /**
     * The selection callback comes before the change callback here, and invoke passes them to the
     * helpers in that same order.
     */
    public RepairDetailBffContent(Modifier modifier, RepairsBffViewState repairsBffViewState, Function0 function0, Function1 function1, Function1 function12, Function0 function02, int i, int i2, int i3) {
        this.label = i3;
        this.val$modifier = modifier;
        this.val$state = repairsBffViewState;
        this.val$onAction = function0;
        this.val$onSelect = function1;
        this.val$onChange = function12;
        this.val$onTry = function02;
        this.val$updateResultFeedback = i;
        this.val$updateAssessmentViewState = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                RepairsBffViewState repairsBffViewState = this.val$state;
                int i = this.val$updateResultFeedback;
                int i2 = this.val$updateAssessmentViewState;
                // getClass after the cast throws on a null or non-Integer second argument; nothing
                // else is read from it.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both masks go through exactly as captured, with no bit set.
                return RepairDetailBffScreenKt.updateRepairsDetailBffBottomContentAgain(this.val$modifier, repairsBffViewState, this.val$onAction, this.val$onSelect, this.val$onChange, this.val$onTry, composer, i, i2);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return RepairDetailBffScreenKt.updateRepairsDetailBffBottomContent(this.val$modifier, this.val$state, this.val$onAction, this.val$onSelect, this.val$onChange, this.val$onTry, composer2, this.val$updateResultFeedback, this.val$updateAssessmentViewState);
        }
    }
}
