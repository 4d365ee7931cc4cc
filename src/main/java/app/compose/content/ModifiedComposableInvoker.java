/*
 * Acts as a recompose-restart lambda that redraws one of nine composables taking a modifier and a
 * click callback, chosen by a variant code fixed at construction. The Compose runtime calls invoke
 * with the current Composer and an Integer whose value is never read, and the stored modifier,
 * callback, changed mask and defaults mask are replayed into the chosen target. Seven branches
 * call a composable directly with refreshed changed flags and return Unit. Variants 6 and 7
 * forward the raw masks to a helper and return that helper's result.
 */
package app.compose.content;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.catalog.quarovo.components.tutorial.QuaroVoTutorialInstructionsKt;
import com.lanteren.android.presentation.screen.certificates.components.TransferCertificateCardKt;
import com.lanteren.android.presentation.screen.cyletra.form.formsections.DistantRepairEligibilityCardComponentKt;
import com.lanteren.android.presentation.screen.mylv.components.UserWorldwideIdActionIconKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpFindAStoreButtonKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpFindInStoreButtonKt;
import com.lanteren.android.presentation.screen.repairs.list.components.CareServicePromotionCardKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffScreenKt;
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifiedComposableInvoker
implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 5 pick a composable called directly, 6 and 7 a helper,
     * and every other value the distant repair eligibility card.
     */
    public final int variant;
    public final Modifier modifier;
    public final Function0 onClick;
    /**
     * Changed bitmask captured from the original call. Direct branches set bit 0 on a copy and
     * pass it through updateChangedFlags, while the two helper branches pass it untouched.
     */
    public final int changed;
    /**
     * Passed as the last argument, unchanged, in every branch.
     */
    public final int defaults;

    public ModifiedComposableInvoker(Modifier modifier, Function0 onClick, int changed, int defaults, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Restarts the composable selected by variant with the stored modifier, callback and flags.
    @Override
    public final Object invoke(Object object, Object object2) {
        int variant = this.variant;
        Composer composer = (Composer) object;
        Integer integer = (Integer) object2;
        switch (variant) {
            case 0: {
                // intValue only dereferences the Integer, so a null second argument throws
                // NullPointerException; the value itself is discarded.
                integer.intValue();
                // For example, a stored changed of 6 becomes 6 | 1 = 7 before updateChangedFlags
                // rewrites it. The field stays 6, so every restart starts from the same mask.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                QuaroVoTutorialInstructionsKt.QuaroVoTutorialInstructions(this.modifier, onClick, composer, $dirty, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                integer.intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                UserWorldwideIdActionIconKt.UserWorldwideIdActionIcon(this.modifier, onClick, composer, $dirty, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PdpFindAStoreButtonKt.PdpFindAStoreButton(this.modifier, onClick, composer, $dirty, this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                integer.intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PdpFindInStoreButtonKt.PdpFindInStoreButton(this.modifier, onClick, composer, $dirty, this.defaults);
                return Unit.INSTANCE;
            }
            case 4: {
                integer.intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TransferCertificateCardKt.TransferCertificateCard(this.modifier, onClick, composer, $dirty, this.defaults);
                return Unit.INSTANCE;
            }
            case 5: {
                integer.intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CareServicePromotionCardKt.CareServicePromotionCard(this.modifier, onClick, composer, $dirty, this.defaults);
                return Unit.INSTANCE;
            }
            case 6: {
                // getClass serves only as the null check on the Integer here.
                integer.getClass();
                int $dirty = this.changed;
                int $changed2 = this.defaults;
                // Unlike the branches above, the masks go through with no bit set and no
                // updateChangedFlags call, and the helper's return value is returned in place of
                // Unit.
                return RepairListBffScreenKt.showBottomContent(this.modifier, onClick, composer, $dirty, $changed2);
            }
            case 7: {
                integer.getClass();
                int $dirty = this.changed;
                int $changed3 = this.defaults;
                return RepairListScreenKt.invokeRepairListBottomContent(this.modifier, onClick, composer, $dirty, $changed3);
            }
            // Reached for variant 8 and for any other value outside 0 to 7, negative ones
            // included.
            default: {
                integer.intValue();
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DistantRepairEligibilityCardComponentKt.DistantRepairEligibilityCardComponent(this.modifier, onClick, composer, $dirty, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
