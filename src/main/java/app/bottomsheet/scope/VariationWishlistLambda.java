/*
 * Holds the arguments of one of two large composable calls and replays it when invoked with a
 * Composer and an Integer, as a Compose restart lambda. The constructor taking a Modifier fixes
 * variant 0, which rebuilds the variation container call, and the one taking a WishlistViewModel
 * fixes variant 1, which rebuilds the wishlist call. Both store into the same fields, so a field's
 * real type depends on the variant, and invoke casts each one back. Two changed-flag words and a
 * default mask travel with the arguments and are forwarded on every replay.
 */
package app.bottomsheet.scope;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.pdp.components.subcomponents.PdpVariationContainerKt;
import com.lanteren.android.presentation.screen.wishlist.WishlistViewModel;
import com.lanteren.android.presentation.screen.wishlist.components.WishlistComposableKt;
import com.lanteren.foundation.model.domain.model.product.universal.VariationType;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VariationWishlistLambda implements Function2 {
    /**
     * 0 selects the variation container call, and 1 or any other value runs the wishlist branch.
     */
    public final int variant;
    /**
     * Untyped slots shared by both variants. For example, secondObject holds a String in variant 0
     * but a Function0 in variant 1.
     */
    public final Object firstObject;
    public final Object secondObject;
    public final Object thirdObject;
    public final Object fourthObject;
    public final Object fifthObject;
    public final boolean firstFlag;
    public final Object sixthObject;
    public final boolean secondFlag;
    public final Function2 firstCallback;
    public final Function2 secondCallback;
    public final Function0 firstAction;
    /**
     * Typed only as Function: variant 0 casts it to Function2, the wishlist branch to Function0.
     */
    public final Function lastFunction;
    public final Function0 secondAction;
    /**
     * First changed-flag word, the only one that receives the bit-0 force marker on replay.
     */
    public final int changedFlags;
    /**
     * Second changed-flag word, re-encoded by updateChangedFlags without the bit-0 marker.
     */
    public final int extraChangedFlags;
    public final int defaultFlags;

    /**
     * Variant 1 assigns fields out of parameter order, but the default branch of invoke forwards
     * them in this constructor's parameter order, so each argument returns to its original
     * position.
     */
    public VariationWishlistLambda(WishlistViewModel firstObject, boolean firstFlag, boolean secondFlag, Function0 firstAction, Function0 secondAction, Function0 secondObject, Function2 firstCallback, Function1 thirdObject, Function1 fourthObject, Function2 secondCallback, Function0 sixthObject, Function1 fifthObject, Function0 lastFunction, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.variant = 1;
        this.firstObject = firstObject;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.secondObject = secondObject;
        this.firstCallback = firstCallback;
        this.thirdObject = thirdObject;
        this.fourthObject = fourthObject;
        this.secondCallback = secondCallback;
        this.sixthObject = sixthObject;
        this.fifthObject = fifthObject;
        this.lastFunction = lastFunction;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Variant 0 lines parameters and fields up in order, and case 0 forwards them in that same
     * order. lastFunction must be a Function2 here.
     */
    public VariationWishlistLambda(Modifier firstObject, String secondObject, Map thirdObject, List fourthObject, VariationType fifthObject, boolean firstFlag, List sixthObject, boolean secondFlag, Function2 firstCallback, Function2 secondCallback, Function0 firstAction, Function2 lastFunction, Function0 secondAction, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.variant = 0;
        this.firstObject = firstObject;
        this.secondObject = secondObject;
        this.thirdObject = thirdObject;
        this.fourthObject = fourthObject;
        this.fifthObject = fifthObject;
        this.firstFlag = firstFlag;
        this.sixthObject = sixthObject;
        this.secondFlag = secondFlag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.firstAction = firstAction;
        this.lastFunction = lastFunction;
        this.secondAction = secondAction;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The Integer argument is unboxed and discarded, so a null or non-Integer second argument
     * throws before either composable runs. Both branches return Unit.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                // Sets bit 0 on the first word only before re-encoding, while the second word goes
                // through updateChangedFlags as stored.
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int updatedExtraChangedFlags = RecomposeScopeImplKt.updateChangedFlags(extraChangedFlags);
                PdpVariationContainerKt.PdpVariationContainer_IBsPoHM((Modifier) firstObject, (String) secondObject, (Map) thirdObject, (List) fourthObject, (VariationType) fifthObject, firstFlag, (List) sixthObject, secondFlag, firstCallback, secondCallback, firstAction, (Function2) lastFunction, secondAction, composer, updatedChangedFlags, updatedExtraChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int updatedChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                int updatedExtraChangedFlags = RecomposeScopeImplKt.updateChangedFlags(extraChangedFlags);
                // Fields typed as Object are cast to Function0 or Function1 here, while the
                // booleans and the typed callbacks are forwarded without casts.
                WishlistComposableKt.WishlistComposable((WishlistViewModel) firstObject, firstFlag, secondFlag, firstAction, secondAction, (Function0) secondObject, firstCallback, (Function1) thirdObject, (Function1) fourthObject, secondCallback, (Function0) sixthObject, (Function1) fifthObject, (Function0) lastFunction, composer, updatedChangedFlags, updatedExtraChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
