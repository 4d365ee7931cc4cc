/*
 * Holds the full argument list of one LvVideoPlayerKt.LvVideoPlayer call and replays it when
 * invoked with a Composer, returning Unit. The list includes an ExoPlayer, media options, two
 * content lambdas and four callbacks. The constructor only stores values. invoke forwards them in
 * constructor order, which differs from field declaration order, followed by three change masks
 * and a default mask.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;
import androidx.media3.exoplayer.ExoPlayer;

import com.lanteren.android.presentation.compose.LvVideoPlayerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoPlayerComposable implements Function2 {

    public final ContentScale contentScale;

    public final boolean muted;
    /**
     * First change mask. It gets its lowest bit set before updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed through updateChangedFlags only, as is changedFlags2.
     */
    public final int changedFlags1;
    public final int changedFlags2;
    /**
     * Like onPlay and onFullscreen, this is a Function0 that is forwarded, not called, by this
     * class.
     */
    public final Function0 onEnded;

    /**
     * Boxed Float, so null can be stored and is forwarded unchanged.
     */
    public final Float aspectRatio;
    public final Function1 onError;
    public final String url;
    public final int defaultFlags;
    /**
     * Boxed Boolean, unlike the other flags, so null is also accepted and forwarded.
     */
    public final Boolean fullscreen;
    /**
     * This content lambda, like controlsContent, is a Function2 handed to the player and never
     * invoked here.
     */
    public final Function2 overlayContent;
    public final boolean showControls;
    public final boolean autoPlay;
    public final Function0 onPlay;

    public final Function2 controlsContent;
    public final boolean fadeIn;
    public final boolean looping;
    public final Function0 onFullscreen;

    public final String posterUrl;
    public final String contentDescription;
    public final boolean showProgress;

    /**
     * Only a reference is kept. This class neither creates nor releases the player.
     */
    public final ExoPlayer player;
    public final Modifier modifier;
    /**
     * Forwarded right after showProgress and before the content lambdas.
     */
    public final int index;

    public VideoPlayerComposable(
            Modifier modifier,
            ExoPlayer player,
            String url,
            String posterUrl,
            Float aspectRatio,
            boolean autoPlay,
            String contentDescription,
            ContentScale contentScale,
            boolean showControls,
            boolean looping,
            boolean muted,
            boolean fadeIn,
            Boolean fullscreen,
            boolean showProgress,
            int index,
            Function2 overlayContent,
            Function2 controlsContent,
            Function0 onPlay,
            Function1 onError,
            Function0 onEnded,
            Function0 onFullscreen,
            int changedFlags,
            int changedFlags1,
            int changedFlags2,
            int defaultFlags
    ) {
        this.modifier = modifier;
        this.player = player;
        this.url = url;
        this.posterUrl = posterUrl;
        this.aspectRatio = aspectRatio;
        this.autoPlay = autoPlay;
        this.contentDescription = contentDescription;
        this.contentScale = contentScale;
        this.showControls = showControls;
        this.looping = looping;
        this.muted = muted;
        this.fadeIn = fadeIn;
        this.fullscreen = fullscreen;
        this.showProgress = showProgress;
        this.index = index;
        this.overlayContent = overlayContent;
        this.controlsContent = controlsContent;
        this.onPlay = onPlay;
        this.onError = onError;
        this.onEnded = onEnded;
        this.onFullscreen = onFullscreen;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        // Order matters: showControls, looping, muted and fadeIn are adjacent booleans, and
        // onPlay, onEnded and onFullscreen share the type Function0, so a swapped pair would
        // compile but send values to the wrong parameters.
        LvVideoPlayerKt.LvVideoPlayer(modifier, player, url, posterUrl, aspectRatio, autoPlay, contentDescription, contentScale, showControls, looping, muted, fadeIn, fullscreen, showProgress, index, overlayContent, controlsContent, onPlay, onError, onEnded, onFullscreen, c, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1),
                RecomposeScopeImplKt.updateChangedFlags(changedFlags1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2), defaultFlags);
        return Unit.INSTANCE;
    }
}
