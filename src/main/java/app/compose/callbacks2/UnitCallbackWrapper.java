/*
 * Wraps a no-argument callback so that one class can serve many call sites, each marked by a mode
 * number. Most modes call the callback once and return Unit.INSTANCE. Mode 28 returns Boolean.TRUE
 * instead. Modes 23 and 24 hand the callback to LVTextFieldInternal and return whatever that
 * helper returns.
 */
package app.compose.callbacks2;

import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternal;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerComposableKt;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerUiModel;
import com.lanteren.android.presentation.screen.telnetix.podcast.components.PodcastTrackSliderKt;
import com.lanteren.android.presentation.screen.storemode.components.CatalogStoreModeKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeHomeTopBarKt;
import com.lanteren.android.presentation.screen.storemode.components.StoreModeWelcomeComposableKt;
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitCallbackWrapper implements Function0 {
    /**
     * Chosen by whoever constructs the wrapper. Values 0 to 28 each have their own case, and any
     * other value, including a negative one, falls to the default branch.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ Function0 callback;

    @Override
    public final Object invoke() {
        // The callback is read into a local once. A null callback throws NullPointerException in
        // every branch that calls it directly, and modes 23 and 24 pass it on to the helper as is.
        Function0 callback = this.callback;
        switch (mode) {
            // Every case that only calls the callback and returns Unit.INSTANCE behaves
            // identically, so side effects and exceptions come from the callback alone.
            case 0:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    float spacing = CatalogStoreModeKt.defaultSpacing;
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    float spacing = CatalogStoreModeKt.defaultSpacing;
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    float spacing = CatalogStoreModeKt.defaultSpacing;
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    float spacing = StoreModeHomeTopBarKt.defaultSpacing;
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    float spacing = StoreModeWelcomeComposableKt.defaultSpacing;
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    float spacing = ThankYouScreenKt.defaultSpacing;
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    Lv3dCardViewerUiModel uiModel = Lv3dCardViewerComposableKt.previewUiModel;
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 23:
                // Modes 23 and 24 delegate both the call and the return value to
                // LVTextFieldInternal, so the result need not be Unit.INSTANCE.
                return LVTextFieldInternal.invokeAction(callback);
            case 24:
                return LVTextFieldInternal.invokeSecondaryAction(callback);
            case 25:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    callback.invoke();
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    callback.invoke();
                    // Mode 28 is the only branch that returns Boolean.TRUE after running the
                    // callback.
                    return Boolean.TRUE;
                }
            default:
                {
                    // The default branch covers every mode outside 0 to 28 and runs the callback
                    // once before returning Unit.INSTANCE.
                    float spacing = PodcastTrackSliderKt.defaultSpacing;
                    callback.invoke();
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Neither argument is checked. The same callback can be wrapped several times with different
     * modes, and each wrapper keeps its own mode.
     */
    public /* synthetic */ UnitCallbackWrapper(Function0 function0, int i) {
        this.mode = i;
        this.callback = function0;
    }
}
