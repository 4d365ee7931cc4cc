/*
 * Restart lambda for the spotlight screen. It captures the nineteen arguments of one call: a
 * modifier, two pager states, the view state, the current slide and selected hotspot, an enabled
 * flag, and twelve callbacks. It also captures three change-flag ints. When invoked with a
 * Composer, it hands all of them to SpotlightScreenKt.restartSpotlightScreen and returns whatever
 * that returns. Unlike the other restart lambdas, it passes the flags through without
 * updateChangedFlags or setting any bit.
 */
package app.spotlight;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.spotlight.components.SpotlightScreenKt;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightHotspotUiModel;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightSlideUiModel;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightViewState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Receives the Composer as its first argument and a boxed int as its second.
 */
public final class SpotlightScreenLambda implements Function2 {
    /**
     * The three flag ints are forwarded exactly as stored.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final boolean isEnabled;
    public final Modifier modifier;
    public final Function0 onBack;
    public final Function0 onClose;
    public final Function1 onFullscreen;
    public final Function1 onHotspotSelected;
    public final Function1 onMute;
    public final Function1 onPageChanged;
    public final Function0 onPlayToggle;
    public final Function1 onProgress;
    public final Function0 onRetry;
    public final Function1 onSeek;
    public final Function1 onSlideChanged;
    public final Function0 onVideoClick;
    /**
     * Holds one of two separate pagers; videoPagerState is kept apart from this one, and both are
     * forwarded.
     */
    public final PagerState pagerState;
    /**
     * Stored as given at construction, so later changes to the selection are not seen by this
     * instance.
     */
    public final SpotlightHotspotUiModel selectedHotspot;
    public final SpotlightSlideUiModel slide;
    public final PagerState videoPagerState;
    public final SpotlightViewState viewState;

    /**
     * The parameter order matches the call in invoke, which makes a reordering here a silent
     * argument swap wherever two parameters share a type.
     */
    public SpotlightScreenLambda(Modifier modifier, PagerState pagerState, PagerState videoPagerState, SpotlightViewState viewState, SpotlightSlideUiModel slide, SpotlightHotspotUiModel selectedHotspot, boolean isEnabled, Function1 onHotspotSelected, Function0 onBack, Function1 onSlideChanged, Function0 onVideoClick, Function0 onPlayToggle, Function0 onRetry, Function1 onProgress, Function1 onMute, Function1 onFullscreen, Function1 onSeek, Function0 onClose, Function1 onPageChanged, int changed, int changed1, int changed2) {
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.videoPagerState = videoPagerState;
        this.viewState = viewState;
        this.slide = slide;
        this.selectedHotspot = selectedHotspot;
        this.isEnabled = isEnabled;
        this.onHotspotSelected = onHotspotSelected;
        this.onBack = onBack;
        this.onSlideChanged = onSlideChanged;
        this.onVideoClick = onVideoClick;
        this.onPlayToggle = onPlayToggle;
        this.onRetry = onRetry;
        this.onProgress = onProgress;
        this.onMute = onMute;
        this.onFullscreen = onFullscreen;
        this.onSeek = onSeek;
        this.onClose = onClose;
        this.onPageChanged = onPageChanged;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object composerArg, Object forceArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)forceArg).intValue();
        // Returns the callee's result directly instead of Unit.
        return SpotlightScreenKt.restartSpotlightScreen(this.modifier, this.pagerState, this.videoPagerState, this.viewState, this.slide, this.selectedHotspot, this.isEnabled, this.onHotspotSelected, this.onBack, this.onSlideChanged, this.onVideoClick, this.onPlayToggle, this.onRetry, this.onProgress, this.onMute, this.onFullscreen, this.onSeek, this.onClose, this.onPageChanged, composer, this.changed, this.changed1, this.changed2);
    }
}
