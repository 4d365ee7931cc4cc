/*
 * Adapts two composable calls to Compose's two-argument lambda shape: invoke takes the Composer as
 * its first argument, unboxes and discards the second, and forwards the stored action, enabled
 * flag and changed mask. The constructor that is called fixes classId, and invoke switches on it
 * to pick the callee.
 */
package app.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.certificates.components.add.AddCertificateComposableKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressComposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableActionLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final Function0 action;
    public final boolean enabled;
    public final int changed;

    /**
     * Only the argument order tells the two constructors apart: passing the action first gives
     * classId 1, the ActivateButton path, and passing the boolean first gives classId 0.
     */
    public ComposableActionLambda(Function0 function0, boolean z, int i) {
        this.classId = 1;
        this.action = function0;
        this.enabled = z;
        this.changed = i;
    }

    public ComposableActionLambda(boolean z, Function0 function0, int i) {
        this.classId = 0;
        this.enabled = z;
        this.action = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument is unboxed before this switch, so a null there throws
        // NullPointerException before either body runs.
        switch (this.classId) {
            case 0:
                // Passes changed through unmodified and returns whatever the callee returns rather
                // than Unit.
                return RepairConfirmAddressComposableKt.RepairsConfirmAddressBottomContentRestart(this.action, this.enabled, (Composer) obj, this.changed);
            default:
                // Sets the lowest bit of changed, so 4 becomes 5, before Compose's
                // updateChangedFlags; this body then returns Unit itself.
                AddCertificateComposableKt.ActivateButton(this.action, this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
