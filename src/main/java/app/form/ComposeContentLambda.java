/*
 * Holds the restart logic for seven different composables in one class, with mode choosing which
 * one a call rebuilds. The four Object slots hold whatever arguments that composable takes, and
 * each branch of invoke casts them back to the types it expects. The six-argument constructor
 * fixes mode 5 for the model size slider, while the general constructor takes the mode explicitly.
 * Every branch ignores the incoming changed value except mode 2, which passes it on.
 */
package app.form;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.daltetia.ui.theme.LVColorScheme;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternal;
import com.lanteren.android.presentation.inappbanner.InAppBannerComposableKt;
import com.lanteren.android.presentation.screen.account.myinformation.components.MyInformationScreenKt;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldPhoneKt;
import com.lanteren.android.presentation.screen.dynamicform.model.field.FormFieldUiModel;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ModelSizeSliderKt;
import com.lanteren.android.presentation.screen.wishlist.model.WishlistViewState;
import com.lanteren.android.presentation.screen.wishlist.share.components.SharedWishlistScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public final class ComposeContentLambda implements Function2 {

    /**
     * The types in these four slots depend on mode. In mode 2, for example, modifier holds the
     * LVTextFieldInternal receiver and items and scope hold Strings.
     */
    public final Object modifier;
    public final Object state;
    public final Object items;
    public final Object scope;
    public final int changed;
    public final int defaultFlags;
    /**
     * Values 0 to 5 select a branch, and any other value falls through to the shared wishlist
     * screen.
     */
    public final int mode;

    public ComposeContentLambda(Object modifier, Object state, Object items, Object scope, int changed, int defaultFlags, int mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.state = state;
        this.items = items;
        this.scope = scope;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The parameter order here (state before modifier) differs from the general constructor, but
     * each value still lands in the slot that case 5 reads.
     */
    public ComposeContentLambda(PagerState state, Modifier modifier, List items, CoroutineScope scope, int changed, int defaultFlags) {
        this.mode = 5;
        this.state = state;
        this.modifier = modifier;
        this.items = items;
        this.scope = scope;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // If a slot holds a type other than the one its branch casts to, the call fails with a
        // ClassCastException when the scope restarts, not when the object is built.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Modes 0, 1 and 3 pass the raw stored flags to a helper, which handles the flags
                // itself and returns the result directly.
                return FormFieldPhoneKt.invokePhoneNumberCountry((Modifier) this.modifier, (FormFieldUiModel) this.state, (Function1) this.items, (LVColorScheme) this.scope, composer, this.changed, this.defaultFlags);
            }
            case 1: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                return OsaContactFormBottomSheetScreenKt.invokeAlreadyExistAccountBottomSheet((Modifier) this.modifier, (Function0) this.state, (Function0) this.items, (Function0) this.scope, composer, this.changed, this.defaultFlags);
            }
            case 2: {
                Composer composer = (Composer)composerArg;
                // Mode 2 is the only branch that keeps the caller's changed value. The helper
                // receives it after the Composer, alongside both stored flag values.
                int changedValue = (Integer)changedArg;
                return LVTextFieldInternal.recomposeClearButtonIcon((LVTextFieldInternal) this.modifier, (Function0) this.state, (String) this.items, (String) this.scope, this.changed, this.defaultFlags, composer, changedValue);
            }
            case 3: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                return MyInformationScreenKt.invokeInformationRowView((String) this.modifier, (String) this.state, (String) this.items, (String) this.scope, composer, this.changed, this.defaultFlags);
            }
            case 4: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Modes 4, 5 and the default do the flag work inline. They set bit 0 on the stored
                // flags, run updateChangedFlags, and pass defaultFlags through unchanged.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                InAppBannerComposableKt.InAppBannerComposable((StateFlow) this.modifier, (Function0) this.state, (Function0) this.items, (Function0) this.scope, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                float borderItemSize = ModelSizeSliderKt.STICKY_BORDER_ITEM_SIZE;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The first two slots are swapped compared with the other branches here, because
                // the slider takes its PagerState before its Modifier.
                ModelSizeSliderKt.ModelSizeSlider((PagerState) this.state, (Modifier) this.modifier, (List) this.items, (CoroutineScope) this.scope, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // This branch also runs for any mode outside 0 to 5, so a wrong mode value
                // silently renders this screen if the slot casts happen to succeed.
                SharedWishlistScreenKt.SharedWishlistScreen((Modifier) this.modifier, (WishlistViewState) this.state, (String) this.items, (Function2) this.scope, composer, updatedFlags, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
