/*
 * Defers a call to instructionRowScoped with two stored ints and stored changed flags, and Compose
 * invokes it as a Function2.
 */
package app.selratia;

import androidx.compose.runtime.Composer;

import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.selratia.SelraTiaIntroComposableKt;

import kotlin.jvm.functions.Function2;

public final class SelraTiaIntroLambda implements Function2 {
    public final int shadeMode;
    public final int state;
    public final int changedFlags;

    public SelraTiaIntroLambda(int shadeMode, int state, int changedFlags) {
        this.shadeMode = shadeMode;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        return SelraTiaIntroComposableKt.instructionRowScoped(this.shadeMode, this.state, composer, this.changedFlags);
    }
}
