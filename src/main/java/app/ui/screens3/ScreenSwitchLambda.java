/*
 * Holds the arguments of one call to either of two composables and replays that call when invoked
 * with a Composer, so one class serves as the restart callback for both. Each constructor fixes
 * kind and fills the shared fields with its own variant's values. invoke switches on kind, casts
 * the fields back to that variant's parameter types and passes them in order with adjusted
 * change-flag words. Fields never change after construction, so repeated invocations repeat the
 * same call.
 */
package app.ui.screens3;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusManager;

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState;
import com.lanteren.android.presentation.screen.authentication.common.components.NativeAuthenticationLayoutContext;
import com.lanteren.android.presentation.screen.authentication.common.components.NativeAuthenticationLayoutKt;
import com.lanteren.android.presentation.screen.authentication.register.components.NativeRegisterBottomSheetScreen;
import com.lanteren.android.presentation.screen.feed.components.FeedForYouSuccessScreenKt;
import com.lanteren.android.presentation.screen.feed.models.FeedViewState;
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** Shared composable lambda: 0 renders the native authentication layout, 1 the feed "for you" success screen. */
public final class ScreenSwitchLambda implements Function2 {
    /**
     * Set once by a constructor: the Modifier overload stores 0 and the LazyListState overload
     * stores 1. No other value is ever assigned, so the default branch in invoke only runs for 1.
     */
    public final int kind;
    /**
     * The generic fields hold differently typed values depending on kind. Each cast in
     * invoke must match what the constructor of that variant stored, or a ClassCastException
     * follows.
     */
    public final Object modifierOrListState;
    public final Object contextOrViewState;
    public final Object pagerStateOrUiModel;
    public final Object focusManagerOrCallback;
    public final Object sheetStateOrCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final boolean flag;
    public final Object sheetScreenOrCallback;
    public final Object textOrCallback;
    public final Object snackbarOrCallback;
    /**
     * Declared as the base Function type because the feed variant stores Function1, Function2 and
     * Function1 here, while the authentication variant stores Function0, Function0 and Function4.
     * invoke casts each back to the arity its variant stored.
     */
    public final Function firstTrailingCallback;
    public final Function secondTrailingCallback;
    public final Function thirdTrailingCallback;
    /**
     * changed and changed1 are the two flag words from the original call. defaults is a mask
     * passed through unchanged as the final argument of either composable.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Builds the feed variant. Parameters are stored in the same sequence that invoke reads them
     * back, and the leading callbacks sit in the Object fields that the authentication variant
     * uses for its state objects.
     */
    public ScreenSwitchLambda(LazyListState listState, FeedViewState viewState, FeedUiModel uiModel, Function2 firstCallback, Function1 secondCallback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, boolean flag, Function1 thirdCallback, Function1 fourthCallback, Function1 fifthCallback, Function1 firstTrailingCallback, Function2 secondTrailingCallback, Function1 thirdTrailingCallback, int changed, int changed1, int defaults) {
        this.kind = 1;
        this.modifierOrListState = listState;
        this.contextOrViewState = viewState;
        this.pagerStateOrUiModel = uiModel;
        this.focusManagerOrCallback = firstCallback;
        this.sheetStateOrCallback = secondCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.flag = flag;
        this.sheetScreenOrCallback = thirdCallback;
        this.textOrCallback = fourthCallback;
        this.snackbarOrCallback = fifthCallback;
        this.firstTrailingCallback = firstTrailingCallback;
        this.secondTrailingCallback = secondTrailingCallback;
        this.thirdTrailingCallback = thirdTrailingCallback;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Builds the authentication variant. Here flag, text and the snackbar state sit between the
     * sheet screen and the three actions, and invoke passes them in that same position.
     */
    public ScreenSwitchLambda(Modifier modifier, NativeAuthenticationLayoutContext layoutContext, PagerState pagerState, FocusManager focusManager, LVModalBottomSheetState sheetState, NativeRegisterBottomSheetScreen sheetScreen, boolean flag, String text, SnackbarHostState snackbarHostState, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 firstTrailingCallback, Function0 secondTrailingCallback, Function4 thirdTrailingCallback, int changed, int changed1, int defaults) {
        this.kind = 0;
        this.modifierOrListState = modifier;
        this.contextOrViewState = layoutContext;
        this.pagerStateOrUiModel = pagerState;
        this.focusManagerOrCallback = focusManager;
        this.sheetStateOrCallback = sheetState;
        this.sheetScreenOrCallback = sheetScreen;
        this.flag = flag;
        this.textOrCallback = text;
        this.snackbarOrCallback = snackbarHostState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.firstTrailingCallback = firstTrailingCallback;
        this.secondTrailingCallback = secondTrailingCallback;
        this.thirdTrailingCallback = thirdTrailingCallback;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int dirty = ((Integer) changedArg).intValue();
        // Any kind other than 0 falls to the feed branch, so a third value would have its fields
        // cast to the feed types.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                Modifier modifier = (Modifier) this.modifierOrListState;
                // Setting bit 0 forces recomposition of the scope. The second word goes through
                // updateChangedFlags inline without that bit, and defaults is forwarded as stored.
                dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Argument order mirrors the Modifier constructor's parameter list, with the
                // Composer and three int words appended after the trailing Function4.
                NativeAuthenticationLayoutKt.NativeAuthenticationLayout(modifier, (NativeAuthenticationLayoutContext) this.contextOrViewState, (PagerState) this.pagerStateOrUiModel, (FocusManager) this.focusManagerOrCallback, (LVModalBottomSheetState) this.sheetStateOrCallback, (NativeRegisterBottomSheetScreen) this.sheetScreenOrCallback, this.flag, (String) this.textOrCallback, (SnackbarHostState) this.snackbarOrCallback, this.firstAction, this.secondAction, this.thirdAction, (Function0) this.firstTrailingCallback, (Function0) this.secondTrailingCallback, (Function4) this.thirdTrailingCallback, composer, dirty, RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                break;
            default:
                Composer feedComposer = (Composer) composerArg;
                LazyListState lazyListState = (LazyListState) this.modifierOrListState;
                dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Order mirrors the LazyListState constructor. The field after the ui model is
                // cast to Function2, the later Object callback fields are cast to Function1, and
                // the trailing fields become Function1, Function2 and Function1, followed by the
                // Composer and the three int words.
                FeedForYouSuccessScreenKt.FeedForYouSuccessScreen(lazyListState, (FeedViewState) this.contextOrViewState, (FeedUiModel) this.pagerStateOrUiModel, (Function2) this.focusManagerOrCallback, (Function1) this.sheetStateOrCallback, this.firstAction, this.secondAction, this.thirdAction, this.flag, (Function1) this.sheetScreenOrCallback, (Function1) this.textOrCallback, (Function1) this.snackbarOrCallback, (Function1) this.firstTrailingCallback, (Function2) this.secondTrailingCallback, (Function1) this.thirdTrailingCallback, feedComposer, dirty, RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                break;
        }
        // Both branches end here, so the result is always Unit.INSTANCE unless a cast or the
        // composable throws first.
        return Unit.INSTANCE;
    }
}
