package app.bottomsheet.scope;

import androidx.compose.animation.core.Easing;

import com.airbnb.lottie.compose.LottieAnimationState;
import com.lanteren.android.daltetia.ui.theme.atoms.LVIconButtonKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightHotspotsKt;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightOnboardingKt;

import kotlin.jvm.functions.Function0;

/**
 * Progress provider for Lottie call sites; every kind returns the current progress as a float, so
 * the kind changes no result.
 */
public final class LottieProgressLambda implements Function0 {
    // identifies the call site; every kind reads the animation progress
    public final int kind;
    public final LottieAnimationState state;

    public LottieProgressLambda(LottieAnimationState lottieAnimationState, int kind) {
        this.kind = kind;
        this.state = lottieAnimationState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // getValue yields a Number here and is unboxed to float, matching getProgress in
                // kinds 3 and 10.
                return ((Number) this.state.getValue()).floatValue();
            case 1:
                return ((Number) this.state.getValue()).floatValue();
            case 2:
                // This read of a top-level value has no effect on the result.
                Easing fastOutSlowInEasing = LVIconButtonKt.fastOutSlowInEasing;
                return ((Number) this.state.getValue()).floatValue();
            case 3:
                return this.state.getProgress();
            case 4:
                return ((Number) this.state.getValue()).floatValue();
            case 5:
                return ((Number) this.state.getValue()).floatValue();
            case 6:
                float hotspotSize = SpotlightHotspotsKt.hotspotSize;
                return ((Number) this.state.getValue()).floatValue();
            case 7:
                float lottieHeight = SpotlightOnboardingKt.lottieHeight;
                return ((Number) this.state.getValue()).floatValue();
            case 8:
                return ((Number) this.state.getValue()).floatValue();
            case 9:
                return ((Number) this.state.getValue()).floatValue();
            case 10:
                return this.state.getProgress();
            case 11:
                return ((Number) this.state.getValue()).floatValue();
            default:
                return ((Number) this.state.getValue()).floatValue();
        }
    }
}
