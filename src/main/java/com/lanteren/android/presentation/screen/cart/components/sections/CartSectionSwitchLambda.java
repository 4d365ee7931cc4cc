/*
 * Stores the full argument list of one of six composables so Compose can call it again when that
 * scope restarts. The six constructors each fix lambdaId: 0 NativeCartItemCard, 1
 * CarouselLItemRestart, 2 updateInternal3dComponent, 3 LVErrorView, 4 AddToCartContentBottomSheet,
 * 5 FeedHeader. Each spreads its arguments over the shared slots, and invoke casts each slot back
 * to the type its branch needs. Most branches force recomposition and return Unit, while ids 1 and
 * 2 pass the stored mask through unchanged and return the callee's result.
 */
package com.lanteren.android.presentation.screen.cart.components.sections;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.SnackbarHostState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.templates.LVEmptyViewKt;
import com.lanteren.android.presentation.compose.components.editorial.carousell.CarouselLMultipleKt;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel;
import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel;
import com.lanteren.android.presentation.screen.feed.components.FeedHeaderKt;
import com.lanteren.android.presentation.screen.feed.models.FeedTab;
import com.lanteren.android.presentation.screen.feed.models.uimodels.FeedThemeUiModel;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerComposableKt;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerUiModel;
import com.lanteren.android.presentation.screen.pdp.bottomsheet.AddToCartBottomSheetKt;
import com.lanteren.foundation.model.domain.model.product.universal.ProductBackground;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recompose lambda shared by several composables; lambdaId selects the composable to restart.
public final class CartSectionSwitchLambda implements Function2 {
    /**
     * Set only by the constructors, to a value from 0 to 5; selects the branch in invoke.
     */
    public final int lambdaId;
    /**
     * Slot types vary with the id. For example, first is a Modifier for ids 0, 1 and 3, a
     * Lv3dViewerUiModel for id 2, a String for id 4 and a ContactUsUiModel for id 5.
     */
    public final Object first;
    public final Object second;
    public final Object fourth;
    public final Object third;
    public final Object sixth;
    /**
     * The single boolean argument that each of the six composables takes.
     */
    public final boolean flag;
    public final Object fifth;
    public final Object seventh;
    public final Object eighth;
    /**
     * Change mask from the original call; each branch forwards a single changed word alongside
     * defaults.
     */
    public final int changed;
    /**
     * Default-argument mask, forwarded unchanged on every path.
     */
    public final int defaults;

    /**
     * Id 1 constructor. The RoundedCornerShape goes to eighth and the Function1 to seventh, the
     * slots case 1 reads them from.
     */
    public CartSectionSwitchLambda(Modifier modifier, LVColorScheme lVColorScheme, AssetUiModel assetUiModel, String str, String str2, ValmeFenUiModel valmeFenUiModel, RoundedCornerShape roundedCornerShape, boolean z, Function1 function1, int i, int i2) {
        this.lambdaId = 1;
        this.first = modifier;
        this.second = lVColorScheme;
        this.third = assetUiModel;
        this.fourth = str;
        this.fifth = str2;
        this.sixth = valmeFenUiModel;
        this.eighth = roundedCornerShape;
        this.flag = z;
        this.seventh = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Id 0 constructor; arguments fill first through eighth in order.
     */
    public CartSectionSwitchLambda(Modifier modifier, Modifier modifier2, CartItemUiModel cartItemUiModel, boolean z, String str, Function0 function0, Function2 function2, Function1 function1, Function3 function3, int i, int i2) {
        this.lambdaId = 0;
        this.first = modifier;
        this.second = modifier2;
        this.third = cartItemUiModel;
        this.flag = z;
        this.fourth = str;
        this.fifth = function0;
        this.sixth = function2;
        this.seventh = function1;
        this.eighth = function3;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Id 3 constructor. The first String goes to fourth and the second to third, and case 3 passes
     * them back to LVErrorView in that same order.
     */
    public CartSectionSwitchLambda(Modifier modifier, SnackbarHostState snackbarHostState, String str, String str2, String str3, boolean z, Function0 function0, String str4, Function0 function02, int i, int i2) {
        this.lambdaId = 3;
        this.first = modifier;
        this.second = snackbarHostState;
        this.fourth = str;
        this.third = str2;
        this.sixth = str3;
        this.flag = z;
        this.fifth = function0;
        this.seventh = str4;
        this.eighth = function02;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Id 2 constructor. The second String is kept in second and the second Function1 in third, so
     * those slots hold different types than they do for id 0.
     */
    public CartSectionSwitchLambda(Lv3dViewerUiModel lv3dViewerUiModel, boolean z, Function1 function1, Function0 function0, String str, String str2, Function1 function12, Function0 function02, Function0 function03, int i, int i2) {
        this.lambdaId = 2;
        this.first = lv3dViewerUiModel;
        this.flag = z;
        this.seventh = function1;
        this.fifth = function0;
        this.fourth = str;
        this.second = str2;
        this.third = function12;
        this.sixth = function02;
        this.eighth = function03;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Id 5 constructor. The first Function0 goes to fifth and the second to fourth, matching the
     * argument order the default branch passes to FeedHeader.
     */
    public CartSectionSwitchLambda(ContactUsUiModel contactUsUiModel, FeedThemeUiModel feedThemeUiModel, boolean z, FeedTab feedTab, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function0 function04, int i, int i2) {
        this.lambdaId = 5;
        this.first = contactUsUiModel;
        this.second = feedThemeUiModel;
        this.flag = z;
        this.third = feedTab;
        this.fifth = function0;
        this.fourth = function02;
        this.sixth = function03;
        this.seventh = function1;
        this.eighth = function04;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Id 4 constructor. The first String is stored in fourth, the second in first, and the
     * Function0 in fifth.
     */
    public CartSectionSwitchLambda(String str, String str2, ProductBackground productBackground, String str3, List list, String str4, boolean z, String str5, Function0 function0, int i, int i2) {
        this.lambdaId = 4;
        this.fourth = str;
        this.first = str2;
        this.second = productBackground;
        this.third = str3;
        this.sixth = list;
        this.seventh = str4;
        this.flag = z;
        this.eighth = str5;
        this.fifth = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        // obj is always cast to Composer; obj2's value is never used, only unboxed or
        // null-checked.
        switch (this.lambdaId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float alpha = NativeCartItemKt.backgroundAlpha;
                // Setting bit 0 forces the restarted composable to run rather than skip; for
                // example, a stored changed of 0 becomes 1 before updateChangedFlags.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NativeCartItemKt.NativeCartItemCard((Modifier) this.first, (Modifier) this.second, (CartItemUiModel) this.third, this.flag, (String) this.fourth, (Function0) this.fifth, (Function2) this.sixth, (Function1) this.seventh, (Function3) this.eighth, composer, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Unlike the Unit branches, this passes changed without the force bit or
                // updateChangedFlags, and it returns whatever the callee returns.
                return CarouselLMultipleKt.CarouselLItemRestart((Modifier) this.first, (LVColorScheme) this.second, (AssetUiModel) this.third, (String) this.fourth, (String) this.fifth, (ValmeFenUiModel) this.sixth, (RoundedCornerShape) this.eighth, this.flag, (Function1) this.seventh, composer1, this.changed, this.defaults);
            case 2:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same pattern as case 1: changed is passed raw and the callee's result is
                // returned; note the String in second and the Function1 in third.
                return Lv3dViewerComposableKt.updateInternal3dComponent((Lv3dViewerUiModel) this.first, this.flag, (Function1) this.seventh, (Function0) this.fifth, (String) this.fourth, (String) this.second, (Function1) this.third, (Function0) this.sixth, (Function0) this.eighth, composer2, this.changed, this.defaults);
            case 3:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LVEmptyViewKt.LVErrorView((Modifier) this.first, (SnackbarHostState) this.second, (String) this.fourth, (String) this.third, (String) this.sixth, this.flag, (Function0) this.fifth, (String) this.seventh, (Function0) this.eighth, composer3, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            case 4:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                AddToCartBottomSheetKt.AddToCartContentBottomSheet((String) this.fourth, (String) this.first, (ProductBackground) this.second, (String) this.third, (List) this.sixth, (String) this.seventh, this.flag, (String) this.eighth, (Function0) this.fifth, composer4, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            // Covers id 5, the only value left after cases 0 to 4.
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FeedHeaderKt.FeedHeader((ContactUsUiModel) this.first, (FeedThemeUiModel) this.second, this.flag, (FeedTab) this.third, (Function0) this.fifth, (Function0) this.fourth, (Function0) this.sixth, (Function1) this.seventh, (Function0) this.eighth, composer5, updateChangedFlags, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
