/*
 * Sends one (Composer, Int) callback to one of eight small composables chosen by an int flag,
 * passing each the two captured untyped arguments cast to that composable's parameter types. Flags
 * 0, 2 and 6 and the default re-encode the captured mask with the value 1 added and return Unit
 * themselves. Flags 1, 3, 4 and 5 hand the raw mask to a helper and return whatever it returns.
 * The flag and both arguments must agree when the instance is built, since nothing is checked
 * until invoke casts them.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.exoplayer.ExoPlayer;

import com.lanteren.android.presentation.screen.catalog.components.CatalogL1ScreenKt;
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel;
import com.lanteren.android.presentation.screen.exclusivesales.components.ExclusiveSalesCardKt;
import com.lanteren.android.presentation.screen.exclusivesales.models.ExclusiveSalesCategoryUiModel;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormScreenKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ProductContextualSizeComposableKt;
import com.lanteren.android.presentation.screen.plp.components.screens.PLPStoreModeLeaveScreenKt;
import com.lanteren.android.presentation.screen.video.components.VideoPlayerComponentKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingSelectionScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingBoardProductUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.Flow;

public final class ScreenComposableLambda implements Function2 {

    /**
     * Values 0 to 6 pick named branches; 7 and any other value, negatives included, reach the
     * ProductContextualSizeComposable branch.
     */
    public final int flag;
    /**
     * Its runtime type depends on flag: a Flow for 0, an ExoPlayer for 2 and a List for the
     * default. A mismatch throws ClassCastException on the first invoke, not at construction.
     */
    public final Object firstArgument;
    public final Object secondArgument;
    /**
     * Captured mask for the chosen composable; some branches re-encode it and others pass it on as
     * is.
     */
    public final int changedFlags;

    public ScreenComposableLambda(Object firstArgument, Object secondArgument, int changedFlags, int flag) {
        this.flag = flag;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int flag = this.flag;
        Composer composer = (Composer) composerObject;
        Integer changedValue = (Integer) changed;
        // Example: flag 2 with an ExoPlayer and a Function0 casts both and calls
        // VideoPlayerComponent with changedFlags ORed with 1.
        switch (flag) {
            case 0: {
                changedValue.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PLPStoreModeLeaveScreenKt.PLPStoreModeLeaveScreen((Flow) this.firstArgument, (Function0) this.secondArgument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1:
                // getClass here only forces a null check on the changed value. The helper receives
                // changedFlags unmodified, and its return value becomes this call's result.
                changedValue.getClass();
                return OsaContactFormScreenKt.AppointmentDetailsCardWithFlags((OsaContactFormViewState) this.firstArgument, (Function0) this.secondArgument, composer, this.changedFlags);
            case 2: {
                changedValue.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                VideoPlayerComponentKt.VideoPlayerComponent((ExoPlayer) this.firstArgument, (Function0) this.secondArgument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            case 3:
                changedValue.getClass();
                return WardrobingSelectionScreenKt.invokeWardrobingLookItem((WardrobingBoardProductUiModel) this.firstArgument, (Function1) this.secondArgument, composer, this.changedFlags);
            case 4:
                changedValue.getClass();
                // The second argument is a String here, unlike the callback types used by every
                // other branch.
                return WardrobingSelectionScreenKt.invokeLookCounter((Modifier) this.firstArgument, (String) this.secondArgument, composer, this.changedFlags);
            case 5:
                changedValue.getClass();
                return CatalogL1ScreenKt.recomposeCategoryL1Item((CategoryL1UiModel) this.firstArgument, (Function0) this.secondArgument, composer, this.changedFlags);
            case 6: {
                changedValue.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ExclusiveSalesCardKt.ExclusiveSalesCard((ExclusiveSalesCategoryUiModel) this.firstArgument, (Function0) this.secondArgument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            // Covers flag 7 and every unlisted value, treating firstArgument as a List and
            // secondArgument as a Function1.
            default: {
                changedValue.intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProductContextualSizeComposableKt.ProductContextualSizeComposable((List) this.firstArgument, (Function1) this.secondArgument, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
