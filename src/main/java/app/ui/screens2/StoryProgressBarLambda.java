/*
 * Keeps the arguments of StoryProgressBar (two ints, two booleans, a long, a CoroutineScope and a
 * Function0) and passes them to it again whenever invoke supplies a Composer. Only the change mask
 * is transformed; every other value is passed on exactly as captured, in the same order.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.story.components.StoryProgressBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/** Recomposition lambda for StoryProgressBar. */
public final class StoryProgressBarLambda implements Function2 {
    public final int pageIndex;
    public final int totalPages;
    public final boolean isActive;
    public final long durationMs;
    public final boolean isRunning;
    public final CoroutineScope coroutineScope;
    public final Function0 onFinished;
    /**
     * Stored as received; invoke sets bit 0 and passes the result through updateChangedFlags.
     */
    public final int changedFlags;

    public StoryProgressBarLambda(
            int pageIndex,
            int totalPages,
            boolean isActive,
            long durationMs,
            boolean isRunning,
            CoroutineScope coroutineScope,
            Function0 onFinished,
            int $changed) {
        super();
        this.pageIndex = pageIndex;
        this.totalPages = totalPages;
        this.isActive = isActive;
        this.durationMs = durationMs;
        this.isRunning = isRunning;
        this.coroutineScope = coroutineScope;
        this.onFinished = onFinished;
        this.changedFlags = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer p1c = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Integer argument is unboxed and dropped, so a non-Integer throws ClassCastException
        // before StoryProgressBar runs. ORing 1 turns a mask of 2 into 3.
        int $changed = changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        StoryProgressBarKt.StoryProgressBar(pageIndex, totalPages, isActive, durationMs, isRunning, coroutineScope, onFinished, p1c, $dirty);
        return Unit.INSTANCE;
    }
}
