/*
 * Click handler for moving between spotlight slides and videos, built from the screen's view
 * state, a video pager and two callbacks. When the container state already says videos should
 * show, it reports the video pager's current page to the slide-changed callback. Otherwise it sets
 * the gate state to true and then calls the show-videos callback. Both variants follow the same
 * path.
 */
package app.spotlight;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import com.lanteren.android.presentation.screen.spotlight.components.SpotlightScreenKt;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Returns Unit after each click.
 */
public final class SlideNavigationClick implements Function0 {
    public final Function0 onShowVideos;
    public final Function1 onSlideChanged;
    // selects which of the merged lambda bodies runs; both behave the same
    public final int variant;
    /**
     * Written only when videos are not yet shown; it is set to true and never reset here.
     */
    public final MutableState videoGateState;
    public final PagerState videoPagerState;
    public final SpotlightViewState viewState;

    public SlideNavigationClick(SpotlightViewState viewState, Function1 onSlideChanged, PagerState videoPagerState, Function0 onShowVideos, MutableState videoGateState, int variant) {
        this.variant = variant;
        this.viewState = viewState;
        this.onSlideChanged = onSlideChanged;
        this.videoPagerState = videoPagerState;
        this.onShowVideos = onShowVideos;
        this.videoGateState = videoGateState;
    }

    @Override
    public final Object invoke() {
        Function0 onShowVideos = this.onShowVideos;
        MutableState videoGateState = this.videoGateState;
        Function1 onSlideChanged = this.onSlideChanged;
        PagerState videoPagerState = this.videoPagerState;
        SpotlightViewState viewState = this.viewState;
        switch (this.variant) {
            default: {
                float f = SpotlightScreenKt.blurRadius;
                // The check is made on every click, so the same handler switches behaviour once
                // the view state starts showing videos.
                if (viewState.getContainerState().getShouldShowVideos()) {
                    // The page index is boxed to an Integer because Function1 takes an Object.
                    onSlideChanged.invoke(videoPagerState.getCurrentPage());
                    return Unit.INSTANCE;
                }
                // The gate is set before onShowVideos runs, so the callback already observes it as
                // true.
                videoGateState.setValue(Boolean.TRUE);
                onShowVideos.invoke();
                return Unit.INSTANCE;
            }
            // Case 0 falls out of the switch into the identical logic below it.
            case 0: 
        }
        float f = SpotlightScreenKt.blurRadius;
        if (viewState.getContainerState().getShouldShowVideos()) {
            onSlideChanged.invoke(videoPagerState.getCurrentPage());
        } else {
            videoGateState.setValue(Boolean.TRUE);
            onShowVideos.invoke();
        }
        return Unit.INSTANCE;
    }
}
