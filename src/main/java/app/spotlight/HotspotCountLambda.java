/*
 * Holds the bodies of two no-argument lambdas that read a Compose State, with the variant choosing
 * between them. Variant 0 counts the hotspots on the current slide. Every other variant calls the
 * function stored in the state and returns Unit.
 */
package app.spotlight;

import androidx.compose.runtime.State;

import com.lanteren.android.presentation.screen.spotlight.components.SpotlightScreenKt;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightHotspotUiModel;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightSlideUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The result type depends on the variant: an Integer count for 0, Unit otherwise.
 */
public final class HotspotCountLambda implements Function0 {
    // selects which of the two lambda bodies runs
    public final int variant;
    /**
     * Holds a SpotlightSlideUiModel for variant 0 and a Function0 for the others, and is read
     * through getValue on each invoke.
     */
    public final State state;

    public HotspotCountLambda(int variant, State state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        State state = this.state;
        switch (this.variant) {
            case 0: {
                float f = SpotlightScreenKt.blurRadius;
                SpotlightSlideUiModel slide = (SpotlightSlideUiModel)state.getValue();
                // A null slide and a null hotspot list both fall back to a count of 0; for
                // example, a slide with 3 hotspots gives 3.
                List<SpotlightHotspotUiModel> hotspots = slide == null ? null : slide.getHotspots();
                int count = 0;
                if (hotspots != null) {
                    count = hotspots.size();
                }
                return count;
            }
            default: {
                ((Function0)state.getValue()).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
