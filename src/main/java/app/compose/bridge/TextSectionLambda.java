/*
 * Defers a call to one of two text-section composables so it can be replayed as a (Composer, Int)
 * function. Both targets take the same parameters: a Modifier, a String, a Function1 and the
 * change masks. Mode 0 targets the find-in-store no-result view, and any other mode targets the
 * product description.
 */
package app.compose.bridge;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.pdp.components.findinstore.FindInStoreNoResultKt;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpDescriptionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Adapter: routes invoke(Composer, Int) to the screen composable with captured args. */
public final class TextSectionLambda implements Function2 {
    /**
     * Only 0 is matched. Every other value, not just 1, selects the description composable.
     */
    public final int mode;
    public final Modifier modifier;
    public final String text;
    public final Function1 onAction;
    public final int changedBits;
    public final int changedBits2;

    /**
     * The same stored arguments serve both targets, so invoke needs no casts.
     */
    public TextSectionLambda(Modifier modifier, String text, Function1 onAction, int changedBits, int changedBits2, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.text = text;
        this.onAction = onAction;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (mode) {
            case 0: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                // Setting bit 0 of the first mask forces the replayed call to run rather than
                // skip. The second mask passes through unchanged.
                FindInStoreNoResultKt.FindInStoreNoResult(this.modifier, this.text, this.onAction, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) arg0;
                ((Integer) arg1).intValue();
                PdpDescriptionKt.PdpDescription(this.modifier, this.text, this.onAction, $composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 1), this.changedBits2);
                return Unit.INSTANCE;
            }
        }
    }
}
