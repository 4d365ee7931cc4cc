/*
 * Restart lambda for four composables that take a modifier, a title, a back callback and two int
 * masks. Labels 0 and 1, and any value the default catches, forward everything unchanged to
 * helpers in the Bff repair detail, repair detail and catalog L2 screens, then return their
 * result. Label 2 calls StoreModeHomeTopBar directly, sets bit 0 on the first mask only, and
 * returns Unit.
 */
package app.pdp.disclaimer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.catalog.components.CatalogL2ScreenKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailScreenKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeTopBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RepairScreenContent implements Function2 {
    public final int label;
    public final Modifier val$modifier;
    public final Function0 val$onBack;
    public final String val$title;
    public final int val$updateResultFeedback;
    /**
     * Second mask, passed last in every branch and never altered.
     */
    public final int val$updateResultFeedback$1;

    /**
     * Arguments arrive as modifier, title, callback, first mask, second mask, and then label.
     */
    public RepairScreenContent(Modifier modifier, String str, Function0 function0, int i, int i2, int i3) {
        this.label = i3;
        this.val$modifier = modifier;
        this.val$title = str;
        this.val$onBack = function0;
        this.val$updateResultFeedback = i;
        this.val$updateResultFeedback$1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                String str = this.val$title;
                Function0 function0 = this.val$onBack;
                int i = this.val$updateResultFeedback;
                int i2 = this.val$updateResultFeedback$1;
                // getClass after the cast throws on a null or non-Integer argument; the value is
                // not read.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return RepairDetailBffScreenKt.updateBottomButtonView(this.val$modifier, str, function0, composer, i, i2);
            case 1:
                String str2 = this.val$title;
                Function0 function02 = this.val$onBack;
                int i3 = this.val$updateResultFeedback;
                int i4 = this.val$updateResultFeedback$1;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                return RepairDetailScreenKt.showBottomButton(this.val$modifier, str2, function02, composer2, i3, i4);
            case 2:
                // Unboxes with intValue where other branches use getClass; both reject the same
                // inputs.
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                float f = StoreModeHomeTopBarKt.topBarPaddingTop;
                // A first mask of 12 is sent as updateChangedFlags(13), while the second mask is
                // passed as stored.
                StoreModeHomeTopBarKt.StoreModeHomeTopBar(this.val$modifier, this.val$title, this.val$onBack, composer3, RecomposeScopeImplKt.updateChangedFlags(this.val$updateResultFeedback | 1), this.val$updateResultFeedback$1);
                return Unit.INSTANCE;
            // Handles negative labels as well as 3 and above.
            default:
                String str3 = this.val$title;
                Function0 function03 = this.val$onBack;
                int i5 = this.val$updateResultFeedback;
                int i6 = this.val$updateResultFeedback$1;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                return CatalogL2ScreenKt.updateCatalogL2TransparentTopBar(this.val$modifier, str3, function03, composer4, i5, i6);
        }
    }
}
