/*
 * Restart lambda for composables that take a label string and an image size float, with one of
 * eight targets picked by label. Labels 0 to 2 go to the Bff follow-up helpers and 3 to 5 go to
 * the non-Bff ones. Past and future appear in opposite order between the two groups. Label 6
 * reruns the SelraTia image, and any other value draws the order return product image.
 */
package app.pdp.disclaimer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaResultScreenKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailFollowUpBffKt;
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailFollowUpKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RepairFollowUpContent implements Function2 {
    public final int label;
    public final String val$followUpLabel;
    public final float val$imageSize;
    /**
     * Changed mask captured from the first call and reused on every restart.
     */
    public final int val$updateResultFeedback;

    public RepairFollowUpContent(String str, float f, int i, int i2) {
        this.label = i2;
        this.val$followUpLabel = str;
        this.val$imageSize = f;
        this.val$updateResultFeedback = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        float f = this.val$imageSize;
        int i = this.val$updateResultFeedback;
        String str = this.val$followUpLabel;
        // The Integer argument is cast and unboxed for its type only; its value is not passed on.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.label) {
            // Cases 0 to 6 pass the mask unchanged and return the helper's result.
            case 0:
                return RepairDetailFollowUpBffKt.showFollowUpCurrent(str, f, composer, i);
            case 1:
                // In the Bff group, 1 is future and 2 is past; the non-Bff group below swaps them.
                return RepairDetailFollowUpBffKt.showFollowUpFuture(str, f, composer, i);
            case 2:
                return RepairDetailFollowUpBffKt.showFollowUpPast(str, f, composer, i);
            case 3:
                return RepairDetailFollowUpKt.showFollowUpCurrent(str, f, composer, i);
            case 4:
                return RepairDetailFollowUpKt.showFollowUpPast(str, f, composer, i);
            case 5:
                return RepairDetailFollowUpKt.showFollowUpFuture(str, f, composer, i);
            case 6:
                return SelraTiaResultScreenKt.rerunSelraTiaImage(str, f, composer, i);
            default:
                // Only this branch sets bit 0, so a mask of 10 becomes 11.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                OrderReturnOrExchangeComponentsKt.OrderReturnOrExchangeProductImage_ziNgDLE(str, f, composer, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
