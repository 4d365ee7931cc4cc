/*
 * Replays one of eight composable calls, each taking a text string, a Function0 action, the
 * Composer and a changed mask. invoke receives the Composer first, unboxes and discards the second
 * argument, and uses classId, which is set only by the constructor's last parameter, to choose the
 * callee.
 */
package app.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditMyInfoComposableKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.visionnaire.CertificateVisionnaireHeaderKt;
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.components.OptOutMenuScreenKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.VirtualStudioCardKt;
import com.lanteren.android.presentation.screen.repairs.components.RepairDetailAddressBookComposableKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffItemKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListItemKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextComposableLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int classId;
    public final String text;
    public final Function0 action;
    public final int changed;

    /**
     * The parameters come in the order text, action, changed mask, then classId; the last int
     * selects the body and is not the mask.
     */
    public TextComposableLambda(String str, Function0 function0, int i, int i2) {
        this.classId = i2;
        this.text = str;
        this.action = function0;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The second argument was unboxed before this switch, so a null there throws
        // NullPointerException before any body runs.
        switch (this.classId) {
            case 0:
                // Cases 0, 1 and 5 set bit 0 of changed before updateChangedFlags, so a mask of 2
                // becomes 3, and they return Unit themselves.
                RepairDetailAddressBookComposableKt.RepairDetailAddressBookLoadingScreen_A8lqt1o(this.text, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                VirtualStudioCardKt.VirtualStudioCard(this.text, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                // Cases 2, 3, 4, 6 and default pass changed unmodified and return the callee's
                // result.
                return RepairListBffItemKt.RepairItemCtaInternalRestart(this.text, this.action, (Composer) obj, this.changed);
            case 3:
                // Has the same call shape as case 2 but calls RepairListItemKt instead of the Bff
                // variant.
                return RepairListItemKt.RepairItemCtaInternalRestart(this.text, this.action, (Composer) obj, this.changed);
            case 4:
                return NativeRegisterBottomSheetScreenKt.invokeNativeRegisterBottomSheetBirthdate(this.text, this.action, (Composer) obj, this.changed);
            case 5:
                CertificateVisionnaireHeaderKt.CertificateVisionnaireHeader(this.text, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                return OptOutMenuScreenKt.menuItemEntry(this.text, this.action, (Composer) obj, this.changed);
            default:
                // Covers classId 7 and any other value not listed.
                return EditMyInfoComposableKt.EditMyInfoItemRestart(this.text, this.action, (Composer) obj, this.changed);
        }
    }
}
