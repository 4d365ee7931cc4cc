/*
 * Replays one of two button composables with stored arguments when invoked with a Composer. kind
 * picks the target: 0 calls LVSoundButton, and any other value calls VtoCameraButton. Both receive
 * the same modifier, enabled flag, onClick and masks, and both branches return Unit.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.LVSoundButtonKtKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.VtoCameraButtonKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposable implements Function2 {
    // Selects which button composable is invoked
    public final int kind;
    /**
     * Change mask. Both branches OR in the lowest bit and pass it through updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed raw to whichever button is called.
     */
    public final int defaultFlags;

    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;

    public ButtonComposable(Modifier modifier, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only 0 is matched explicitly. kind 1, -1 or any other value all reach the default
        // VtoCameraButton branch.
        switch (kind) {
            case 0: {
                Composer composerImpl = (Composer) composer;
                ((Integer) changed).intValue();
                LVSoundButtonKtKt.LVSoundButton(modifier, enabled, onClick, composerImpl, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                VtoCameraButtonKtKt.VtoCameraButton(modifier, enabled, onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
