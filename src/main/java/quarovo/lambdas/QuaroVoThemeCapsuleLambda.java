/*
 * Holds the inputs of one QuaroVoThemeCapsule_Uww_Ezs call and replays them when Compose invokes
 * the instance with a Composer. Values are forwarded in constructor order. The first change mask
 * gets bit 0 set and passes through updateChangedFlags; the second mask is forwarded exactly as
 * stored.
 */
package quarovo.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.catalog.quarovo.components.QuaroVoCapsuleStyle;
import com.lanteren.android.presentation.screen.catalog.quarovo.components.QuaroVoToolBoxKt;
import com.lanteren.android.presentation.screen.catalog.quarovo.screen.ThemeAnimationContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for QuaroVoThemeCapsule. It captures every argument so the capsule can be
 * redrawn with identical inputs.
 */
public final class QuaroVoThemeCapsuleLambda implements Function2 {
    public final Modifier modifier;
    public final float cornerRadius;
    public final String label;
    public final String tag;
    public final QuaroVoCapsuleStyle style;
    public final ThemeAnimationContext animationContext;
    /**
     * The click callback is only forwarded; this instance never calls it itself.
     */
    public final Function0 onClick;
    /**
     * This is a separate value from animationContext, even though its type is nested in
     * ThemeAnimationContext. Both are forwarded, in this order, after onClick.
     */
    public final ThemeAnimationContext.QuaroVoThemeAnimationContext themeAnimation;
    public final int changedBits;
    /**
     * Forwarded unchanged: unlike changedBits, it gets neither bit 0 nor updateChangedFlags.
     */
    public final int changedBits2;

    public QuaroVoThemeCapsuleLambda(
            Modifier modifier,
            float cornerRadius,
            String label,
            String tag,
            QuaroVoCapsuleStyle style,
            ThemeAnimationContext animationContext,
            Function0 onClick,
            ThemeAnimationContext.QuaroVoThemeAnimationContext themeAnimation,
            int changedBits,
            int changedBits2
    ) {
        this.modifier = modifier;
        this.cornerRadius = cornerRadius;
        this.label = label;
        this.tag = tag;
        this.style = style;
        this.animationContext = animationContext;
        this.onClick = onClick;
        this.themeAnimation = themeAnimation;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // With changedBits 8 the capsule receives updateChangedFlags(9). The Integer argument is
        // unboxed only and its value is ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        QuaroVoToolBoxKt.QuaroVoThemeCapsule_Uww_Ezs(
                this.modifier,
                this.cornerRadius,
                this.label,
                this.tag,
                this.style,
                this.animationContext,
                this.onClick,
                this.themeAnimation,
                composer,
                changedFlags,
                this.changedBits2
        );
        return Unit.INSTANCE;
    }
}
