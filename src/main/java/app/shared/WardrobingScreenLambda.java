/*
 * Restarts one of two screen composables when Compose calls it again with a composer: kind 0
 * redraws WardrobingDetailScreen and kind 1 redraws FeedForYouScreen. Each constructor captures
 * every argument of its screen into shared fields and fixes kind itself. Invoke passes those
 * fields back in that screen's order, together with freshly converted change flags. The changed
 * argument Compose supplies is unboxed but not used; only the captured flags feed the call.
 */
package app.shared;

import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.feed.components.FeedForYouScreenKt;
import com.lanteren.android.presentation.screen.feed.models.FeedViewState;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.model.WardrobingDetailViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WardrobingScreenLambda implements Function2 {
    public final int kind;
    /**
     * Holds a WardrobingDetailViewState for kind 0 or a FeedViewState for kind 1; each constructor
     * pairs the type with its kind, which the cast in invoke relies on.
     */
    public final Object viewState;
    public final boolean flag;
    public final SnackbarHostState snackbarHostState;
    /**
     * The callback slots are shared by both screens; each constructor fills them from its own
     * parameter list, and invoke hands them back in that same order, so reordering either side
     * mismatches arguments of the same function type without a compile error.
     */
    public final Function0 firstAction;
    public final Function2 firstBiCallback;
    public final Function1 firstCallback;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function1 secondCallback;
    public final Function1 thirdCallback;
    public final Function1 fourthCallback;
    public final Function2 secondBiCallback;
    public final Function1 fifthCallback;
    public final Function1 sixthCallback;
    /**
     * Change-flag words from the original call, kept so invoke can rebuild flags for the restart.
     */
    public final int changedFlags;
    public final int extraChangedFlags;

    public WardrobingScreenLambda(WardrobingDetailViewState viewState, SnackbarHostState snackbarHostState, boolean flag, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function1 firstCallback, Function1 secondCallback, Function2 firstBiCallback, Function1 thirdCallback, Function1 fourthCallback, Function2 secondBiCallback, Function1 fifthCallback, Function1 sixthCallback, int changedFlags, int extraChangedFlags) {
        this.kind = 0;
        this.viewState = viewState;
        this.snackbarHostState = snackbarHostState;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstBiCallback = firstBiCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.secondBiCallback = secondBiCallback;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    /**
     * Feed variant, kind 1; flag comes before snackbarHostState here, the reverse of the detail
     * variant, matching FeedForYouScreen's parameter order.
     */
    public WardrobingScreenLambda(FeedViewState viewState, boolean flag, SnackbarHostState snackbarHostState, Function0 firstAction, Function2 firstBiCallback, Function1 firstCallback, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function1 secondCallback, Function1 thirdCallback, Function1 fourthCallback, Function2 secondBiCallback, Function1 fifthCallback, Function1 sixthCallback, int changedFlags, int extraChangedFlags) {
        this.kind = 1;
        this.viewState = viewState;
        this.flag = flag;
        this.snackbarHostState = snackbarHostState;
        this.firstAction = firstAction;
        this.firstBiCallback = firstBiCallback;
        this.firstCallback = firstCallback;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.secondCallback = secondCallback;
        this.thirdCallback = thirdCallback;
        this.fourthCallback = fourthCallback;
        this.secondBiCallback = secondBiCallback;
        this.fifthCallback = fifthCallback;
        this.sixthCallback = sixthCallback;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // A null or non-Integer second argument throws on unboxing before either screen runs.
        switch (this.kind) {
            case 0:
                // ORing in 1 sets the lowest bit of the captured flags, e.g. 6 becomes 7, before
                // updateChangedFlags converts them; the extra flags word is converted without that
                // bit.
                int detailFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int detailExtraFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraChangedFlags);
                // The screen draws into the composer passed to invoke, and Unit is returned after
                // it finishes.
                WardrobingDetailScreenKt.WardrobingDetailScreen((WardrobingDetailViewState) this.viewState, this.snackbarHostState, this.flag, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.firstCallback, this.secondCallback, this.firstBiCallback, this.thirdCallback, this.fourthCallback, this.secondBiCallback, this.fifthCallback, this.sixthCallback, composer, detailFlags, detailExtraFlags);
                return Unit.INSTANCE;
            default:
                // Any kind other than 0 takes the feed path, with the same flag handling as the
                // detail path.
                int feedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int feedExtraFlags = RecomposeScopeImplKt.updateChangedFlags(this.extraChangedFlags);
                FeedForYouScreenKt.FeedForYouScreen((FeedViewState) this.viewState, this.flag, this.snackbarHostState, this.firstAction, this.firstBiCallback, this.firstCallback, this.secondAction, this.thirdAction, this.fourthAction, this.secondCallback, this.thirdCallback, this.fourthCallback, this.secondBiCallback, this.fifthCallback, this.sixthCallback, composer, feedFlags, feedExtraFlags);
                return Unit.INSTANCE;
        }
    }
}
