/*
 * Chooses one of thirty recompose entry points by a fixed index and calls it with a Composer and
 * the captured change flags, so a single two-argument function type can stand in for many
 * composables. The constructor stores the flags and the index; invoke reads both, switches on the
 * index and returns whatever the chosen function returns. Several source files contribute more
 * than one entry, reached through different indices.
 */
package app.composables2;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.authentication.common.components.NativeRegisterPasswordCheckKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.BottomScrollIndicationKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.RegularGridItemKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.RegularGridViewKt;
import com.lanteren.android.presentation.screen.main.components.MainNavBarKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.AddToCartBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.BackInStockBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.CancelProductCustomizationBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.CrossSellAddToCartBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.DisclaimerBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.EditCustomizationBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.FindInStoreSearchBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.MultipleCustomizationBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.SizeGuideBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VirtualStudioConsentsBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.VtoConsentBottomSheetKt;
import com.lanteren.android.presentation.screen.pdp.components.PdpErrorScreenKt;
import com.lanteren.android.presentation.screen.pdp.components.PdpLoadingScreenKt;
import com.lanteren.android.presentation.screen.pdp.components.PdpReferencesRowKt;
import com.lanteren.android.presentation.screen.pdp.components.PdpScreenKt;
import com.lanteren.android.presentation.screen.privacy.components.precompliance.PrivacyPreComplianceScreenKt;
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceBottomSheetKt;
import com.lanteren.android.presentation.screen.reinsurance.components.ReinsuranceListKt;

import kotlin.jvm.functions.Function2;

public final class ComposableDispatcher implements Function2 {
    /**
     * This value is passed unchanged as the second argument of every target; the incoming Integer
     * of invoke never replaces it.
     */
    public final int changedFlags;
    /**
     * Selects the target; values 0 to 28 each map to one call, and every other value, negative
     * ones included, reaches RegularGridViewKt.recompose.
     */
    public final int screenIndex;

    /**
     * The first argument is the flag word and the second the index, the reverse of the field
     * declaration order; new ComposableDispatcher(3, 17) calls
     * PdpReferencesRowKt.recompose(composer, 3), while new ComposableDispatcher(17, 3) calls
     * CrossSellAddToCartBottomSheetKt.recompose(composer, 17).
     */
    public ComposableDispatcher(int i, int i2) {
        this.screenIndex = i2;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object invoke;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = this.changedFlags;
        int i = this.screenIndex;
        // Each index is a fixed contract with whoever constructs the dispatcher, so inserting or
        // renumbering a case sends existing callers to a different composable with no compile-time
        // error.
        switch (i) {
            case 0:
                // Index 0 uses AddToCartBottomSheetKt.recomposeSecond, not its plain recompose.
                invoke = AddToCartBottomSheetKt.recomposeSecond(composer, changedFlags);
                return invoke;
            case 1:
                invoke = BackInStockBottomSheetKt.recompose(composer, changedFlags);
                return invoke;
            case 2:
                invoke = CancelProductCustomizationBottomSheetKt.recompose(composer, changedFlags);
                return invoke;
            case 3:
                invoke = CrossSellAddToCartBottomSheetKt.recompose(composer, changedFlags);
                return invoke;
            case 4:
                invoke = DisclaimerBottomSheetKt.recompose(composer, changedFlags);
                return invoke;
            case 5:
                invoke = EditCustomizationBottomSheetKt.recompose(composer, changedFlags);
                return invoke;
            case 6:
                invoke = FindInStoreSearchBottomSheetKt.recompose(composer, changedFlags);
                return invoke;
            case 7:
                invoke = MultipleCustomizationBottomSheetKt.recompose(composer, changedFlags);
                return invoke;
            case 8:
                invoke = SizeGuideBottomSheetContentKt.recompose(composer, changedFlags);
                return invoke;
            case 9:
                invoke = VirtualStudioConsentsBottomSheetKt.recomposeSecond(composer, changedFlags);
                return invoke;
            case 10:
                invoke = VtoConsentBottomSheetKt.recompose(composer, changedFlags);
                return invoke;
            // Indices 11, 12 and 13 all land in PrivacyPreComplianceScreenKt but in the order
            // recomposeSecond, recompose, recomposeThird, so the index does not follow the
            // function suffix.
            case 11:
                invoke = PrivacyPreComplianceScreenKt.recomposeSecond(composer, changedFlags);
                return invoke;
            case 12:
                invoke = PrivacyPreComplianceScreenKt.recompose(composer, changedFlags);
                return invoke;
            case 13:
                invoke = PrivacyPreComplianceScreenKt.recomposeThird(composer, changedFlags);
                return invoke;
            case 14:
                invoke = MainNavBarKt.recomposeSecond(composer, changedFlags);
                return invoke;
            // Indices 15 to 20 go to the Pdp component files; 17, 18 and 19 call
            // PdpReferencesRowKt's recompose, recomposeThird and recomposeSecond in that order.
            case 15:
                invoke = PdpErrorScreenKt.recompose(composer, changedFlags);
                return invoke;
            case 16:
                invoke = PdpLoadingScreenKt.recompose(composer, changedFlags);
                return invoke;
            case 17:
                invoke = PdpReferencesRowKt.recompose(composer, changedFlags);
                return invoke;
            case 18:
                invoke = PdpReferencesRowKt.recomposeThird(composer, changedFlags);
                return invoke;
            case 19:
                invoke = PdpReferencesRowKt.recomposeSecond(composer, changedFlags);
                return invoke;
            case 20:
                invoke = PdpScreenKt.recompose(composer, changedFlags);
                return invoke;
            case 21:
                invoke = ReinsuranceBottomSheetKt.recompose(composer, changedFlags);
                return invoke;
            // ReinsuranceListKt is reached from 22, 23 and 24 as recomposeThird, recompose and
            // recomposeSecond.
            case 22:
                invoke = ReinsuranceListKt.recomposeThird(composer, changedFlags);
                return invoke;
            case 23:
                invoke = ReinsuranceListKt.recompose(composer, changedFlags);
                return invoke;
            case 24:
                invoke = ReinsuranceListKt.recomposeSecond(composer, changedFlags);
                return invoke;
            case 25:
                invoke = NativeRegisterPasswordCheckKt.recompose(composer, changedFlags);
                return invoke;
            // For BottomScrollIndicationKt the order is reversed: 26 calls recomposeSecond and 27
            // calls recompose.
            case 26:
                invoke = BottomScrollIndicationKt.recomposeSecond(composer, changedFlags);
                return invoke;
            case 27:
                invoke = BottomScrollIndicationKt.recompose(composer, changedFlags);
                return invoke;
            case 28:
                invoke = RegularGridItemKt.recompose(composer, changedFlags);
                return invoke;
            // Default handles index 29 as the last target and also absorbs every out-of-range
            // index, so a bad index calls RegularGridViewKt.recompose instead of throwing.
            default:
                invoke = RegularGridViewKt.recompose(composer, changedFlags);
                return invoke;
        }
    }
}
