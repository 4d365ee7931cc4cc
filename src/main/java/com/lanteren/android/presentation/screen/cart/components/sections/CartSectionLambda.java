/*
 * Holds the complete argument list of one of three composables so it can be called again when
 * Compose restarts that scope. Each constructor fixes lambdaId and stores its arguments in shared
 * generic slots. invoke reads the same slots back, casts them to that composable's parameter
 * types, and recomputes the change masks from the stored values. Id 0 restarts NativeCartItem, id
 * 1 WishlistNavHost, and id 2 LVReadOnlyTextField.
 */
package com.lanteren.android.presentation.screen.cart.components.sections;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVReadOnlyTextFieldKt;
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel;
import com.lanteren.android.presentation.screen.wishlist.WishlistNavHostKt;
import com.lanteren.android.presentation.screen.wishlist.WishlistViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recompose lambda shared by several composables; lambdaId selects the composable to restart.
public final class CartSectionLambda implements Function2 {
    /**
     * Fixed by whichever constructor ran, to 0, 1 or 2; it decides which set of casts and which
     * composable invoke uses.
     */
    public final int lambdaId;
    /**
     * The generic slots hold different types per id: for example, third is a String for id 2 but a
     * Function0 for id 1. A slot must only be read through the cast that its id's branch applies.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    public final Function callback;
    public final Object eighth;
    public final Object ninth;
    /**
     * Change masks for the first and second parameter groups, recorded at the original call and
     * replayed on restart.
     */
    public final int changed;
    public final int changed1;
    /**
     * Default-argument mask, forwarded unchanged, telling the composable which parameters take
     * their default values.
     */
    public final int defaults;

    /**
     * Id 2 constructor. Parameter order differs from slot order (the String goes to third, the
     * Modifier to first), matching the reads in the default branch of invoke.
     */
    public CartSectionLambda(String str, Modifier modifier, LVColorScheme lVColorScheme, boolean z, String str2, boolean z2, String str3, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, MutableInteractionSource mutableInteractionSource, Function0 function0, Integer num, int i, int i2, int i3) {
        this.lambdaId = 2;
        this.third = str;
        this.first = modifier;
        this.second = lVColorScheme;
        this.firstFlag = z;
        this.fourth = str2;
        this.secondFlag = z2;
        this.fifth = str3;
        this.sixth = keyboardOptions;
        this.seventh = keyboardActions;
        this.eighth = mutableInteractionSource;
        this.callback = function0;
        this.ninth = num;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    /**
     * Id 1 constructor. The Function0 arguments land in third, sixth, seventh and ninth, and the
     * first Function2 in callback, as the case 1 branch expects.
     */
    public CartSectionLambda(NavHostController navHostController, WishlistViewModel wishlistViewModel, boolean z, boolean z2, Function0 function0, Function0 function02, Function2 function2, Function1 function1, Function0 function03, Function2 function22, Function1 function12, Function0 function04, int i, int i2, int i3) {
        this.lambdaId = 1;
        this.first = navHostController;
        this.second = wishlistViewModel;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.third = function0;
        this.sixth = function02;
        this.callback = function2;
        this.fourth = function1;
        this.seventh = function03;
        this.eighth = function22;
        this.fifth = function12;
        this.ninth = function04;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    /**
     * Id 0 constructor; arguments fill the slots in declaration order, with the Function2 stored
     * in callback.
     */
    public CartSectionLambda(Modifier modifier, CartItemUiModel cartItemUiModel, String str, boolean z, boolean z2, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function2 function2, Function1 function15, Function3 function3, int i, int i2, int i3) {
        this.lambdaId = 0;
        this.first = modifier;
        this.second = cartItemUiModel;
        this.third = str;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.fourth = function1;
        this.fifth = function12;
        this.sixth = function13;
        this.seventh = function14;
        this.callback = function2;
        this.eighth = function15;
        this.ninth = function3;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int updateChangedFlags;
        int updateChangedFlags1;
        // obj is the Composer and obj2 a boxed int whose value is ignored; a null or non-Integer
        // obj2 still throws when it is unboxed.
        switch (this.lambdaId) {
            case 0:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float alpha = NativeCartItemKt.backgroundAlpha;
                // Or-ing 1 sets the lowest bit, the force flag in Compose's changed mask, so the
                // restarted body runs instead of being skipped. For example, a stored changed of 6
                // becomes 7 before updateChangedFlags adjusts it.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The force bit belongs only to the first mask, so changed1 is passed without it.
                updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                NativeCartItemKt.NativeCartItem((Modifier) this.first, (CartItemUiModel) this.second, (String) this.third, this.firstFlag, this.secondFlag, (Function1) this.fourth, (Function1) this.fifth, (Function1) this.sixth, (Function1) this.seventh, (Function2) this.callback, (Function1) this.eighth, (Function3) this.ninth, composer, updateChangedFlags, updateChangedFlags1, this.defaults);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                WishlistNavHostKt.WishlistNavHost((NavHostController) this.first, (WishlistViewModel) this.second, this.firstFlag, this.secondFlag, (Function0) this.third, (Function0) this.sixth, (Function2) this.callback, (Function1) this.fourth, (Function0) this.seventh, (Function2) this.eighth, (Function1) this.fifth, (Function0) this.ninth, composer, updateChangedFlags, updateChangedFlags1, this.defaults);
                return Unit.INSTANCE;
            // Covers id 2, the only other value any constructor sets.
            default:
                composer = (Composer) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                LVReadOnlyTextFieldKt.LVReadOnlyTextField((String) this.third, (Modifier) this.first, (LVColorScheme) this.second, this.firstFlag, (String) this.fourth, this.secondFlag, (String) this.fifth, (KeyboardOptions) this.sixth, (KeyboardActions) this.seventh, (MutableInteractionSource) this.eighth, (Function0) this.callback, (Integer) this.ninth, composer, updateChangedFlags, updateChangedFlags1, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
