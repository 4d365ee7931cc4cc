package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.authentication.common.components.NativeAuthenticationTitleKt;
import com.lanteren.android.presentation.screen.authentication.welcome.components.WelcomeScreenKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpCareAndSustainabilityKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda shared by three composables that all take a modifier and a list; kind 0, 1 or
 * anything else picks the target.
 */
public final class CareSectionOrWelcomeLambda implements Function2 {
    // selects which composable this lambda restarts
    public final int kind;
    public final Modifier modifier;
    public final List items;
    public final int firstFlags;
    public final int secondFlags;

    /**
     * The meaning of firstFlags and secondFlags differs per kind: changed mask and default mask
     * for kind 0, the other way round for the default branch.
     */
    public CareSectionOrWelcomeLambda(Modifier modifier, List items, int firstFlags, int secondFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        switch (kind) {
            case 0:
                num.intValue();
                // Bit 1 forces recomposition; the care section uses firstFlags as its changed
                // mask.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.firstFlags | 1);
                PdpCareAndSustainabilityKt.PdpCareAndSustainability(this.modifier, this.items, composer, $changed, this.secondFlags);
                return Unit.INSTANCE;
            case 1:
                num.getClass();
                return WelcomeScreenKt.updateLoginAdvantagesCarousel(this.modifier, this.items, this.firstFlags, composer, this.secondFlags);
            default:
                num.intValue();
                // The header title takes secondFlags as its changed mask and firstFlags as an
                // ordinary argument, the reverse of kind 0.
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.secondFlags | 1);
                NativeAuthenticationTitleKt.HeaderTitle(this.modifier, this.items, this.firstFlags, composer, $changed2);
                return Unit.INSTANCE;
        }
    }
}
