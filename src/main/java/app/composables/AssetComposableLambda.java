/*
 * Holds the arguments for a call to one of two composables, a carousel asset or a product view,
 * and makes that call when Compose invokes it with a Composer and a changed mask. Each constructor
 * fixes variant and fills the shared fields. invoke then casts the fields back and forwards them.
 * Several fields hold differently typed values depending on the variant, so a field is only
 * meaningful inside the branch that matches the constructor that set it.
 */
package app.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import com.lanteren.android.presentation.compose.components.editorial.CarouselAssetKt;
import com.lanteren.android.presentation.model.common.AssetUiModel;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixProductViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AssetComposableLambda implements Function2 {
    // 0 renders a carousel asset, 1 renders an immersive article product view
    public final int variant;
    public final Modifier modifier;
    /**
     * Holds an AssetUiModel for variant 0 and a ProductsArticleSectionUiModel for variant 1.
     * invoke casts it without checking, so a value of the other kind fails with
     * ClassCastException.
     */
    public final Object model;
    public final float floatValue;
    // Shape for the carousel asset, first handler for the product view
    public final Object shapeOrHandler;
    public final boolean flag;
    /**
     * A Function0 for the carousel and a Function1 for the product view; invoke casts it in the
     * same way as the model.
     */
    public final Function callback;
    /**
     * The caller's changed mask as captured. invoke sets bit 0 and normalises it through
     * updateChangedFlags on every call but never stores the result, so repeated calls start from
     * the same value.
     */
    public final int changedFlags;
    /**
     * Forwarded unchanged as the composable's defaults mask.
     */
    public final int defaultFlags;

    public AssetComposableLambda(Modifier modifier, AssetUiModel assetUiModel, float floatValue, Shape shape, boolean flag, Function0 callback, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.modifier = modifier;
        this.model = assetUiModel;
        this.floatValue = floatValue;
        this.shapeOrHandler = shape;
        this.flag = flag;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The incoming changed argument is not used; the mask passed on always comes from changedFlags
     * captured at construction.
     */
    public final void invoke(Composer composer, int changed) {
        // Any variant other than 0 takes the product branch. The two constructors only ever set 0
        // or 1.
        switch (this.variant) {
            case 0:
                AssetUiModel assetUiModel = (AssetUiModel) this.model;
                float f = this.floatValue;
                Shape shape = (Shape) this.shapeOrHandler;
                boolean z = this.flag;
                Function0 function0 = (Function0) this.callback;
                // Example: a stored changedFlags of 6 becomes 6 | 1 = 7 before updateChangedFlags
                // is applied.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int i2 = this.defaultFlags;
                CarouselAssetKt.CarouselAsset(this.modifier, assetUiModel, f, shape, z, function0, composer, updateChangedFlags, i2);
                break;
            default:
                ProductsArticleSectionUiModel productsArticleSectionUiModel = (ProductsArticleSectionUiModel) this.model;
                float f2 = this.floatValue;
                Function1 function1 = (Function1) this.shapeOrHandler;
                Function1 function12 = (Function1) this.callback;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                int i3 = this.defaultFlags;
                // The product view takes flag before floatValue, the reverse of the carousel's
                // order, so the two branches cannot share one argument list.
                TelneTixProductViewKt.TelneTixProductView(this.modifier, productsArticleSectionUiModel, this.flag, f2, function1, function12, composer, updateChangedFlags2, i3);
                break;
        }
    }

    /**
     * Its Function1 shapeOrHandler is later cast back as the product view's first handler, not as
     * a Shape.
     */
    public AssetComposableLambda(Modifier modifier, ProductsArticleSectionUiModel productsArticleSectionUiModel, boolean flag, float floatValue, Function1 shapeOrHandler, Function1 callback, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.modifier = modifier;
        this.model = productsArticleSectionUiModel;
        this.flag = flag;
        this.floatValue = floatValue;
        this.shapeOrHandler = shapeOrHandler;
        this.callback = callback;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
