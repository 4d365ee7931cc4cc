/*
 * Holds a modifier, color, visibility flag and two flag words so invoke can call
 * ProgressView_3IgeMak with a caller-supplied Composer. The second argument is unboxed only as a
 * check, so a null or non-Number one throws before the call. changedFlags gets its lowest bit set
 * and passes through updateChangedFlags, while changedFlagsExtra is forwarded as stored.
 */
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.compose.components.ProgressViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressViewContent implements Function2 {

    public final int changedFlags;
    public final int changedFlagsExtra;
    public final Modifier modifier;
    public final boolean visible;
    public final long color;

    public ProgressViewContent(Modifier modifier, long color, boolean visible, int changedFlags, int changedFlagsExtra) {
        this.modifier = modifier;
        this.color = color;
        this.visible = visible;
        this.changedFlags = changedFlags;
        this.changedFlagsExtra = changedFlagsExtra;
    }

    public final Object invoke(Object composer, Object key1) {
        ((Number) key1).intValue();
        Composer composer2 = (Composer) composer;
        ProgressViewKt.ProgressView_3IgeMak(this.modifier, this.color, this.visible, (Composer) composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlagsExtra);
        return Unit.INSTANCE;
    }
}
