/*
 * Compose calls invoke with a Composer and an Integer. The Integer is unboxed only, and every
 * stored value is forwarded in constructor order to QuaroVoThemesOverlay__X57SAw. The first change
 * mask gets bit 0 set and passes through updateChangedFlags; the second mask goes through as
 * stored.
 */
package quarovo.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.catalog.quarovo.components.QuaroVoThemesOverlayKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.OverlayConstants;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.ThemeAnimationContext;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for QuaroVoThemesOverlay. It keeps the captured theme, item list, offsets and
 * animation context so the overlay can be re-invoked unchanged.
 */
public final class QuaroVoThemesOverlayLambda implements Function2 {
    public final QuaroVoThemeUiModel theme;
    /**
     * The list reference is stored, not copied, so changes made through another reference show up
     * at the next invoke.
     */
    public final List items;
    public final float overlayHeight;
    public final ThemeAnimationContext animationContext;
    /**
     * Overlay height and vertical offset are both floats, so swapping them at construction still
     * compiles.
     */
    public final float offsetY;
    public final OverlayConstants overlayConstants;
    /**
     * The dismiss callback takes one argument. It is only forwarded, never called here.
     */
    public final Function1 onDismiss;
    public final int changedBits;
    /**
     * Passed through without bit 0 or updateChangedFlags, unlike changedBits.
     */
    public final int changedBits2;

    /**
     * Arguments arrive in the order the overlay call expects, so invoke forwards them one to one.
     */
    public QuaroVoThemesOverlayLambda(
            QuaroVoThemeUiModel theme,
            List items,
            float overlayHeight,
            ThemeAnimationContext animationContext,
            float offsetY,
            OverlayConstants overlayConstants,
            Function1 onDismiss,
            int changedBits,
            int changedBits2
    ) {
        this.theme = theme;
        this.items = items;
        this.overlayHeight = overlayHeight;
        this.animationContext = animationContext;
        this.offsetY = offsetY;
        this.overlayConstants = overlayConstants;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For a stored changedBits of 2, the overlay receives updateChangedFlags(3).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        QuaroVoThemesOverlayKt.QuaroVoThemesOverlay__X57SAw(
                this.theme,
                this.items,
                this.overlayHeight,
                this.animationContext,
                this.offsetY,
                this.overlayConstants,
                this.onDismiss,
                composer,
                changedFlags,
                this.changedBits2
        );
        return Unit.INSTANCE;
    }
}
