/*
 * Stores the full argument list of one QuickAccessFiltersEntryPoint call and replays it when this
 * Function2 is invoked with a Composer and an Integer. The Integer is unboxed and ignored. The
 * first flag word is OR-ed with 1 before updateChangedFlags, the second goes through
 * updateChangedFlags unchanged, and defaultFlags is passed on as captured.
 */
package app.compose.callbacks2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.filter.quickaccess.components.QuickAccessFiltersEntryPointKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuickAccessFiltersEntryPointComposable implements Function2 {
    public final /* synthetic */ Modifier modifier;
    /**
     * Held by reference from construction, so every replay renders this same object.
     */
    public final /* synthetic */ QuickAccessFiltersViewState viewState;
    public final /* synthetic */ boolean isVisible;
    public final /* synthetic */ boolean isEnabled;
    public final /* synthetic */ boolean showBadge;
    public final /* synthetic */ boolean isLoading;
    public final /* synthetic */ Function1 onOpen;
    public final /* synthetic */ Function1 onClose;
    public final /* synthetic */ Function1 onApply;
    public final /* synthetic */ Function1 onReset;
    /**
     * content is itself a Function2 and is forwarded as an argument; it is not invoked here.
     */
    public final /* synthetic */ Function2 content;
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Function0 onFiltersChanged;
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int changedFlags2;
    public final /* synthetic */ int defaultFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // For example, with changedFlags equal to 0, the value handed to updateChangedFlags is 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        // The four Function1 callbacks share a type, so only their position keeps onOpen, onClose,
        // onApply and onReset apart in this call.
        QuickAccessFiltersEntryPointKt.QuickAccessFiltersEntryPoint(
                modifier,
                viewState,
                isVisible,
                isEnabled,
                showBadge,
                isLoading,
                onOpen,
                onClose,
                onApply,
                onReset,
                content,
                onDismiss,
                onFiltersChanged,
                composer,
                updateChangedFlags,
                updateChangedFlags2,
                defaultFlags
        );
        // Returns Unit.INSTANCE whatever the composable does.
        return Unit.INSTANCE;
    }

    /**
     * Keep this parameter order in step with the replay call. The two Function0 callbacks and the
     * four Function1 callbacks are told apart only by position.
     */
    public /* synthetic */ QuickAccessFiltersEntryPointComposable(Modifier modifier, QuickAccessFiltersViewState quickAccessFiltersViewState, boolean isVisible, boolean isEnabled, boolean showBadge, boolean isLoading, Function1 onOpen, Function1 onClose, Function1 onApply, Function1 onReset, Function2 content, Function0 onDismiss, Function0 onFiltersChanged, int changedFlags, int changedFlags2, int defaultFlags) {
        this.modifier = modifier;
        this.viewState = quickAccessFiltersViewState;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.showBadge = showBadge;
        this.isLoading = isLoading;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onApply = onApply;
        this.onReset = onReset;
        this.content = content;
        this.onDismiss = onDismiss;
        this.onFiltersChanged = onFiltersChanged;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }
}
