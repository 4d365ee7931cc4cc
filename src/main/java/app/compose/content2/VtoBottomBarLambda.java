/*
 * Captures every argument of the beauty try-on bottom bar composable, so Compose can call it again
 * with a fresh Composer. invoke forwards the seventeen stored arguments in constructor order and
 * returns Unit. The bar takes two flag words, changed and changed1, and only the first gets bit 0
 * set before both go through updateChangedFlags.
 */
package app.compose.content2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyVtoBottomBarKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VtoBottomBarLambda implements Function2 {
    public final BeautyVtoViewState viewState;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final TryOnProductUiModel firstProduct;
    public final List products;
    public final TryOnProductUiModel secondProduct;
    public final Function1 firstValueCallback;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final Function1 secondValueCallback;
    public final Function0 eighthAction;
    public final Function0 ninthAction;
    /**
     * First flag word; invoke sets bit 0 on it, so 0 becomes 1 before updateChangedFlags.
     */
    public final int changed;
    /**
     * Second flag word, passed through updateChangedFlags without setting bit 0.
     */
    public final int changed1;

    public VtoBottomBarLambda(BeautyVtoViewState viewState, boolean firstFlag, boolean secondFlag, TryOnProductUiModel firstProduct, List products, TryOnProductUiModel secondProduct, Function1 firstValueCallback, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, Function1 secondValueCallback, Function0 eighthAction, Function0 ninthAction, int changed, int changed1) {
        this.viewState = viewState;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstProduct = firstProduct;
        this.products = products;
        this.secondProduct = secondProduct;
        this.firstValueCallback = firstValueCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.secondValueCallback = secondValueCallback;
        this.eighthAction = eighthAction;
        this.ninthAction = ninthAction;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The argument order must match BeautyVtoBottomBar's parameter list exactly. Many
        // neighbouring parameters share a type (nine Function0 actions, two Function1 callbacks,
        // two products), so a swap would still compile but wire the wrong handler.
        BeautyVtoBottomBarKt.BeautyVtoBottomBar(this.viewState, this.firstFlag, this.secondFlag, this.firstProduct, this.products, this.secondProduct, this.firstValueCallback, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, this.fifthAction, this.sixthAction, this.seventhAction, this.secondValueCallback, this.eighthAction, this.ninthAction, $composer, changedFlags, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
