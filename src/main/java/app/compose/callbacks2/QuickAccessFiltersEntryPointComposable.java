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

/**
 * Recompose lambda for QuickAccessFiltersEntryPoint holding every argument of the original call so
 * the scope can replay it.
 */
public final class QuickAccessFiltersEntryPointComposable implements Function2 {
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ QuickAccessFiltersViewState viewState;
    public final /* synthetic */ boolean isVisible;
    public final /* synthetic */ boolean isEnabled;
    public final /* synthetic */ boolean showBadge;
    public final /* synthetic */ boolean isLoading;
    public final /* synthetic */ Function1 onOpen;
    public final /* synthetic */ Function1 onClose;
    public final /* synthetic */ Function1 onApply;
    public final /* synthetic */ Function1 onReset;
    public final /* synthetic */ Function2 content;
    public final /* synthetic */ Function0 onDismiss;
    public final /* synthetic */ Function0 onFiltersChanged;
    /**
     * Compose changed-bit and default masks kept from the first composition.
     */
    public final /* synthetic */ int changedFlags;
    public final /* synthetic */ int changedFlags2;
    public final /* synthetic */ int defaultFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 forces recomposition rather than skipping; updateChangedFlags clears the stale
        // comparison bits from the previous pass.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Only the first mask carries the force bit.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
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
        // Unit satisfies Function2's return type; the composable returns nothing.
        return Unit.INSTANCE;
    }

    public /* synthetic */ QuickAccessFiltersEntryPointComposable(Modifier modifier, QuickAccessFiltersViewState quickAccessFiltersViewState, boolean z, boolean z2, boolean z3, boolean z4, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function2 function2, Function0 function0, Function0 function02, int i, int i2, int i3) {
        this.modifier = modifier;
        this.viewState = quickAccessFiltersViewState;
        this.isVisible = z;
        this.isEnabled = z2;
        this.showBadge = z3;
        this.isLoading = z4;
        this.onOpen = function1;
        this.onClose = function12;
        this.onApply = function13;
        this.onReset = function14;
        this.content = function2;
        this.onDismiss = function0;
        this.onFiltersChanged = function02;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }
}
