/*
 * Adapts a set of Compose screen and preview functions to one Kotlin Function2 of (Composer, Int),
 * so a single class can be passed wherever such a lambda is expected. The caller fixes the variant
 * and the changed mask at construction. Each invoke casts the first argument to Composer, checks
 * that the second is an Integer, and dispatches on variant to one screen function with the stored
 * mask. Both fields are final, so repeated invocations of one instance always route to the same
 * target.
 */
package app.mocks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.lvpass.components.QRCode2DScreenKt;
import com.lanteren.android.presentation.screen.account.lvpass.components.QrCodeErrorScreenKt;
import com.lanteren.android.presentation.screen.cart.components.NativeCartComponentsKt;
import com.lanteren.android.presentation.screen.cart.components.NativeCartEmptyScreenKt;
import com.lanteren.android.presentation.screen.cart.components.NativeCartErrorScreenKt;
import com.lanteren.android.presentation.screen.cart.components.NativeCartFilledScreenKt;
import com.lanteren.android.presentation.screen.cart.components.NativeCartLoadingScreenKt;
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetProceedCheckoutKt;
import com.lanteren.android.presentation.screen.cart.components.bottomsheets.NativeCartBottomSheetsKt;
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftCardKt;
import com.lanteren.android.presentation.screen.cart.components.giftmessage.SelectableItemsCardKt;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.EnumBasedFormFieldKt;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldBooleanKt;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldFreeformKt;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldPasswordKt;
import com.lanteren.android.presentation.screen.dynamicform.components.fields.FormFieldReadOnlyKt;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.card.Lv3dCardViewerComposableKt;
import com.lanteren.android.presentation.screen.telnetix.immersive3D.viewer3D.pdp.Lv3dViewerComposableKt;
import com.lanteren.android.presentation.screen.osa.form.contactinformation.components.OsaContactFormBottomSheetScreenKt;
import com.lanteren.android.presentation.screen.plp.components.screens.PLPScreenKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixDetailScreenKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixListScreenKt;
import com.lanteren.android.presentation.screen.thelookimmersivearticle.components.TheLookTelneTixLookStepperKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Shared composable callback; variant selects which screen function is invoked.
public final class ComposableRouter implements Function2 {

    /**
     * Selects the target in invoke. Values 0 through 28 each map to a fixed function, and every
     * other value, negative or above 28, falls to the default branch; for example, 29 and -1 both
     * render the appointment confirmation sheet preview.
     */
    public final int variant;
    /**
     * Compose changed-flag mask forwarded on each call. Only variant 0 modifies it before use; all
     * other variants pass it as stored.
     */
    public final int changed;

    /**
     * Parameters come in the order (changed, variant), the reverse of the field declarations. Both
     * are ints, so swapped arguments still compile but route to a different screen.
     */
    public ComposableRouter(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The cast throws ClassCastException if the first argument is not a Composer. The next
        // statement's cast and getClass require a non-null Integer as the second argument, and its
        // value is never read, so routing depends only on the stored fields.
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        switch (this.variant) {
            case 0:
                // Only this branch calls its composable directly. It sets bit 0 of the stored
                // mask, passes the result through Compose's updateChangedFlags and returns Unit
                // itself. Every other branch hands the raw mask to a helper and returns whatever
                // that helper returns.
                NativeCartComponentsKt.NativeCartDivider(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                return NativeCartEmptyScreenKt.invokePreview(composer, this.changed);
            case 2:
                return NativeCartErrorScreenKt.invokeNativeCartErrorScreenPreview(composer, this.changed);
            case 3:
                return NativeCartFilledScreenKt.previewWrapper(composer, this.changed);
            case 4:
                return NativeCartLoadingScreenKt.updateNativeCartLoadingScreenPreview(composer, this.changed);
            // Variants 4 and 5 both go to NativeCartLoadingScreenKt but reach different functions:
            // the loading screen preview and the skeleton card.
            case 5:
                return NativeCartLoadingScreenKt.updateNativeCartSkeletonCard(composer, this.changed);
            case 6:
                return PLPScreenKt.invokePreviewPLPScreen(composer, this.changed);
            case 7:
                return TheLookTelneTixDetailScreenKt.previewEntry(composer, this.changed);
            case 8:
                return TheLookTelneTixListScreenKt.updatePreviewScope(composer, this.changed);
            case 9:
                return TheLookTelneTixLookStepperKt.runStepperPreview(composer, this.changed);
            case 10:
                return NativeCartBottomSheetProceedCheckoutKt.updatePreview(composer, this.changed);
            // Variants 11, 12 and 13 pick three different bottom sheet previews from the same
            // NativeCartBottomSheetsKt file.
            case 11:
                return NativeCartBottomSheetsKt.renderOutOfStockBottomSheetPreview(composer, this.changed);
            case 12:
                return NativeCartBottomSheetsKt.renderCommercialBottomSheetPreview(composer, this.changed);
            case 13:
                return NativeCartBottomSheetsKt.renderDisclaimerBottomSheetPreview(composer, this.changed);
            case 14:
                return Lv3dCardViewerComposableKt.rerunPreview(composer, this.changed);
            case 15:
                return QRCode2DScreenKt.invokeQRCode2DScreenPreview(composer, this.changed);
            case 16:
                return QrCodeErrorScreenKt.rerenderQrCodeErrorScreenPreview(composer, this.changed);
            case 17:
                return GiftCardKt.previewGiftMessageCard(composer, this.changed);
            case 18:
                return SelectableItemsCardKt.invokeSelectableItemsCardPreview(composer, this.changed);
            case 19:
                return EnumBasedFormFieldKt.renderEnumBasedFormFieldPreview(composer, this.changed);
            case 20:
                return FormFieldBooleanKt.renderFormFieldBooleanPreview(composer, this.changed);
            case 21:
                return FormFieldFreeformKt.callFormFieldFreeformPreview(composer, this.changed);
            case 22:
                return FormFieldPasswordKt.previewFormFieldFreeform(composer, this.changed);
            case 23:
                return FormFieldReadOnlyKt.previewFormFieldReadOnly(composer, this.changed);
            // Variants 23 and 24 share FormFieldReadOnlyKt; 24 selects the variant with a lock.
            case 24:
                return FormFieldReadOnlyKt.previewFormFieldReadOnlyWithLock(composer, this.changed);
            case 25:
                return Lv3dViewerComposableKt.previewContent(composer, this.changed);
            // Variants 26 through 28 and the default all target OsaContactFormBottomSheetScreenKt.
            // Variants 26 and 28 call two distinct loading bottom sheet functions.
            case 26:
                return OsaContactFormBottomSheetScreenKt.invokeLoadingBottomSheet(composer, this.changed);
            case 27:
                return OsaContactFormBottomSheetScreenKt.invokeAlreadyExistAccountBottomSheetPreview(composer, this.changed);
            case 28:
                return OsaContactFormBottomSheetScreenKt.invokeLoadingBottomSheetPreview(composer, this.changed);
            // There is no range check, so any unlisted variant ends here rather than throwing.
            default:
                return OsaContactFormBottomSheetScreenKt.invokeAppointmentConfirmBottomSheetPreview(composer, this.changed);
        }
    }
}
