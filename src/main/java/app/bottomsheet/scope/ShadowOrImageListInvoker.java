/*
 * Wraps one of two composable calls as a Function2 taking a Composer and an Integer. The Function0
 * constructor sets select 0, and invoke returns the result of invokePdpVarianceMoreIndicator. The
 * Modifier constructor sets select 1, and invoke draws LVSubShadow and returns Unit.
 */
package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.components.LVSubShadowKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationImageListKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recompose callback for either the variation "more" indicator (select 0) or the sub shadow.
public final class ShadowOrImageListInvoker implements Function2 {
    public final int select;
    public final float elevation;
    /**
     * A plain int argument in select 0, but the flags in select 1. There it is OR-ed with 1 before
     * updateChangedFlags, so 6 becomes 7.
     */
    public final int countOrChanged;
    public final Object captured;
    /**
     * Passed unchanged as the last argument in both branches.
     */
    public final int changedOrDefault;

    public ShadowOrImageListInvoker(float elevation, int countOrChanged, Function0 captured, int changedOrDefault) {
        this.select = 0;
        this.elevation = elevation;
        this.countOrChanged = countOrChanged;
        this.captured = captured;
        this.changedOrDefault = changedOrDefault;
    }

    public ShadowOrImageListInvoker(Modifier captured, float elevation, int countOrChanged, int changedOrDefault) {
        this.select = 1;
        this.captured = captured;
        this.elevation = elevation;
        this.countOrChanged = countOrChanged;
        this.changedOrDefault = changedOrDefault;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // Both casts happen before the switch, so a wrong first argument fails in either branch. A
        // null second argument fails at getClass or intValue.
        Composer composer = (Composer) o;
        Integer n = (Integer) o2;
        switch (this.select) {
            case 0:
                n.getClass();
                return PdpVariationImageListKt.invokePdpVarianceMoreIndicator(this.elevation, this.countOrChanged, (Function0) this.captured, composer, this.changedOrDefault);
            // Only the two constructors set select, to 0 or 1, so this branch runs exactly when
            // the Modifier constructor built the object.
            default:
                n.intValue();
                LVSubShadowKt.LVSubShadow_rAjV9yQ((Modifier) this.captured, this.elevation, composer, RecomposeScopeImplKt.updateChangedFlags(this.countOrChanged | 0x1), this.changedOrDefault);
                return Unit.INSTANCE;
        }
    }
}
