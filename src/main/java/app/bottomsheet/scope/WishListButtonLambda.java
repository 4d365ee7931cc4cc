package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpWishListTopBarButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for the wish-list top-bar button; firstFlags is an ordinary argument,
 * changedFlags is the mask.
 */
public final class WishListButtonLambda implements Function2 {
    public final Modifier modifier;
    public final boolean selected;
    public final int firstFlags;
    public final int changedFlags;
    public final int defaultFlags;

    public WishListButtonLambda(Modifier modifier, boolean isSelected, int firstFlags, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.selected = isSelected;
        this.firstFlags = firstFlags;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 1 forces recomposition of the restarted scope.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        PdpWishListTopBarButtonKt.PdpWishListTopBarButton(this.modifier, this.selected, this.firstFlags, composer, $changed, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
