/*
 * Routes a Compose restart call to one of thirty preview functions picked by a fixed index, so one
 * class can serve many preview call sites. A caller builds an instance with the changed-flags of
 * the original call and the number of the target. It later calls invoke with a Composer and an
 * Integer. invoke casts the first argument, unboxes and drops the second, and passes the stored
 * flags to the chosen preview, returning whatever that preview returns.
 */
package te;

import androidx.compose.runtime.Composer;

import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVMultilineTextFieldKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVPasswordTextFieldKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVReadOnlyTextFieldKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldInternalKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTextFieldKt;
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVTrailingIconTextFieldKt;
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVFloatingTopBarKt;
import com.lanteren.android.presentation.screen.account.seldaria.components.SeldaRiaComposableKt;
import com.lanteren.android.presentation.screen.cart.components.packaging.PackagingScreenKt;
import com.lanteren.android.presentation.screen.cart.components.packaging.SignatureBoxCardKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormCardKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaGuestContactFormCardKt;
import com.lanteren.android.presentation.screen.osa.form.kisa.OsaKisaComposableKt;
import com.lanteren.android.presentation.screen.portal.components.PortalSliderComponentKt;
import com.lanteren.android.presentation.screen.portal.components.PortalSliderScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailComposableKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingDetailScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingErrorScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingExpiredScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingLoadingScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingProductScreenKt;
import com.lanteren.android.presentation.screen.wardrobing.detail.components.WardrobingSelectionScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Immutable: both fields are final and set only in the constructor, so one instance always replays
 * the same preview with the same flags.
 */
public final class ComposableDispatcher implements Function2 {
    /**
     * Selects the target in invoke. Values 0 through 28 each have their own case. Any other value,
     * whether negative or 29 and above, falls to the default target.
     */
    public final int index;
    /**
     * Changed-flags bit mask passed unchanged as the second argument of every target preview; the
     * Integer that invoke receives never replaces it.
     */
    public final int changed;

    /**
     * Takes changed before index, the reverse of the field order, so new ComposableDispatcher(0,
     * 6) yields index 6 and changed 0, not the other way round.
     */
    public ComposableDispatcher(int changed, int index) {
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Lookup is by position only, so every caller that builds an instance must use the number
        // of the case it wants. Inserting or reordering cases here changes what existing numbers
        // select.
        switch (this.index) {
            case 0:
                // Every case first casts obj to Composer, which throws ClassCastException for any
                // other type before a preview runs. It then unboxes obj2 and drops the value,
                // which still throws if obj2 is null or not an Integer.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Returns the target's own result rather than Unit, unlike the other Function2
                // wrappers in this package.
                return OsaContactFormBottomSheetScreenKt.recomposePreview(composer, this.changed);
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OsaContactFormBottomSheetScreenKt.recomposeSecondPreview(composer2, this.changed);
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OsaContactFormCardKt.recomposePreview(composer3, this.changed);
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OsaGuestContactFormCardKt.recomposePreview(composer4, this.changed);
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LVMultilineTextFieldKt.recomposePreview(composer5, this.changed);
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LVPasswordTextFieldKt.recomposePreview(composer6, this.changed);
            // Index 6 lands here, on LVPasswordTextFieldKt's second preview; index 5 reaches the
            // same file's first preview, so a file with two previews takes two consecutive
            // indices.
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LVPasswordTextFieldKt.recomposeSecondPreview(composer7, this.changed);
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LVReadOnlyTextFieldKt.recomposePreview(composer8, this.changed);
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LVTextFieldInternalKt.recomposePreview(composer9, this.changed);
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LVTextFieldKt.recomposePreview(composer10, this.changed);
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LVTextFieldKt.recomposeSecondPreview(composer11, this.changed);
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LVTrailingIconTextFieldKt.recomposePreview(composer12, this.changed);
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                return SeldaRiaComposableKt.recomposePreview(composer13, this.changed);
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                return PackagingScreenKt.recomposePreview(composer14, this.changed);
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                return SignatureBoxCardKt.recomposePreview(composer15, this.changed);
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                return OsaKisaComposableKt.recomposePreview(composer16, this.changed);
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                return PortalSliderComponentKt.recomposePreview(composer17, this.changed);
            case 17:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                return PortalSliderScreenKt.recomposePreview(composer18, this.changed);
            // Cases 18 to 28 call the wardrobing detail previews. Files with more than one preview
            // use consecutive indices in first, second, third order, e.g. 26, 27 and 28 for
            // WardrobingSelectionScreenKt.
            case 18:
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingDetailComposableKt.recomposePreview(composer19, this.changed);
            case 19:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingDetailScreenKt.recomposePreview(composer20, this.changed);
            case 20:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingDetailScreenKt.recomposeSecondPreview(composer21, this.changed);
            case 21:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingErrorScreenKt.recomposePreview(composer22, this.changed);
            case 22:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingExpiredScreenKt.recomposePreview(composer23, this.changed);
            case 23:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingLoadingScreenKt.recomposePreview(composer24, this.changed);
            case 24:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingProductScreenKt.recomposePreview(composer25, this.changed);
            case 25:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingProductScreenKt.recomposeSecondPreview(composer26, this.changed);
            case 26:
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingSelectionScreenKt.recomposePreview(composer27, this.changed);
            case 27:
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingSelectionScreenKt.recomposeSecondPreview(composer28, this.changed);
            case 28:
                Composer composer29 = (Composer) obj;
                ((Integer) obj2).intValue();
                return WardrobingSelectionScreenKt.recomposeThirdPreview(composer29, this.changed);
            // Catch-all: any index outside 0 to 28 reaches LVFloatingTopBarKt's preview, so an
            // index out of range renders the top bar preview rather than throwing.
            default:
                Composer composer30 = (Composer) obj;
                ((Integer) obj2).intValue();
                return LVFloatingTopBarKt.recomposePreview(composer30, this.changed);
        }
    }
}
