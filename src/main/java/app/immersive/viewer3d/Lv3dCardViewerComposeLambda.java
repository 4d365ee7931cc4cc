/*
 * Captures the arguments of one Lv3dCardViewerComposable call and replays it against the Composer
 * handed to invoke. The kind passed last to the constructor picks a switch branch, but both
 * branches run the same steps with the same fields, so every kind renders the same way. The
 * Integer argument is unboxed and ignored; the flags come from the captured changed and
 * defaultFlags.
 */
package app.immersive.viewer3d;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.telnetix.immersive3D.base.Scene3DConfiguration;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerComposableKt;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class Lv3dCardViewerComposeLambda implements Function2 {
    /**
     * Set from the constructor's last parameter. Only 0 has its own case, and any other value
     * takes the default branch.
     */
    public final int kind;
    public final Modifier modifier;
    public final Lv3dCardViewerUiModel uiModel;
    public final boolean enabled;
    public final Function1 onEvent;
    public final Function0 onClose;
    public final Scene3DConfiguration configuration;
    public final Function0 onLoaded;
    public final int changed;
    public final int defaultFlags;

    public Lv3dCardViewerComposeLambda(Modifier modifier, Lv3dCardViewerUiModel uiModel, boolean enabled,
            Function1 onEvent, Function0 onClose, Scene3DConfiguration configuration, Function0 onLoaded,
            int changed, int defaultFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.uiModel = uiModel;
        this.enabled = enabled;
        this.onEvent = onEvent;
        this.onClose = onClose;
        this.configuration = configuration;
        this.onLoaded = onLoaded;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Read once into a local, so both branches derive the flag word from the same captured
        // value.
        int changed = this.changed;
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Lv3dCardViewerUiModel defaultUiModel = Lv3dCardViewerComposableKt.getDefaultUiModel();
                // Bit 0 is forced on before updateChangedFlags, so a captured changed of 4 enters
                // as 5.
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Only the Composer comes from the caller; every other argument is the value
                // captured at construction.
                Lv3dCardViewerComposableKt.Lv3dCardViewerComposable(this.modifier, this.uiModel, this.enabled,
                        this.onEvent, this.onClose, this.configuration, this.onLoaded, composer, dirty,
                        this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                Lv3dCardViewerUiModel defaultUiModel = Lv3dCardViewerComposableKt.getDefaultUiModel();
                int dirty = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                Lv3dCardViewerComposableKt.Lv3dCardViewerComposable(this.modifier, this.uiModel, this.enabled,
                        this.onEvent, this.onClose, this.configuration, this.onLoaded, composer, dirty,
                        this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
