/*
 * Replays a call to PdpBottomSheetContent using arguments captured when the object was built. The
 * constructor stores the dispatch, sheet type, product, contact-us and consent models, a label,
 * three flags, twenty-six callback and slot functions, and four Compose changed masks. invoke
 * receives a Composer and an Integer and rewrites each stored mask with
 * RecomposeScopeImplKt.updateChangedFlags. It then calls PdpBottomSheetContent with the stored
 * values in constructor order, followed by the composer and the four masks. Nothing is derived
 * from the stored models, so for a given composer every invoke issues the same call.
 */
package app.pdp.handlers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel;
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PdpBottomSheetLambda implements Function2 {
    public final InAppDispatch inAppDispatch;
    public final PdpBottomSheetType bottomSheetType;
    public final ProductUiModel product;
    public final ContactUsUiModel contactUs;
    public final String label;
    public final boolean isAvailable;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final BeautyLegalConsentUiModel beautyConsent;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function1 onSelect;
    public final Function0 onOpen;
    public final Function1 onCancel;
    public final Function1 onSelectSize;
    public final Function0 onClose;
    public final Function2 contentSlot;
    public final Function0 onRetry;
    public final Function1 onItemClick;
    public final Function1 onAction;
    public final Function1 onChange;
    public final Function1 onSubmit;
    public final Function0 onHelp;
    public final Function1 onSelectOption;
    public final Function0 onAddToCart;
    public final Function0 onShare;
    public final Function0 onLink;
    public final Function2 secondSlot;
    public final Function0 onPrimary;
    public final Function1 onSecondary;
    public final Function1 onScroll;
    public final Function1 onTap;
    public final Function1 onDrag;
    public final Function1 onFocus;
    public final Function0 onStart;
    /**
     * These four masks carry per-parameter change state for the callee. They are stored exactly as
     * received and are transformed only inside invoke, so every replay starts from the same raw
     * values.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * Parameters follow the order PdpBottomSheetContent expects. Many neighbours share a type,
     * such as Function0 or Function1, and the function types are raw, so swapping two of them
     * still compiles and silently wires a callback to the wrong slot.
     */
    public PdpBottomSheetLambda(InAppDispatch inAppDispatch, PdpBottomSheetType bottomSheetType, ProductUiModel product, ContactUsUiModel contactUs, String label, boolean isAvailable, boolean isVisible, boolean isEnabled, BeautyLegalConsentUiModel beautyConsent, Function0 onDismiss, Function0 onConfirm, Function1 onSelect, Function0 onOpen, Function1 onCancel, Function1 onSelectSize, Function0 onClose, Function2 contentSlot, Function0 onRetry, Function1 onItemClick, Function1 onAction, Function1 onChange, Function1 onSubmit, Function0 onHelp, Function1 onSelectOption, Function0 onAddToCart, Function0 onShare, Function0 onLink, Function2 secondSlot, Function0 onPrimary, Function1 onSecondary, Function1 onScroll, Function1 onTap, Function1 onDrag, Function1 onFocus, Function0 onStart, int changed, int changed1, int changed2, int changed3) {
        this.inAppDispatch = inAppDispatch;
        this.bottomSheetType = bottomSheetType;
        this.product = product;
        this.contactUs = contactUs;
        this.label = label;
        this.isAvailable = isAvailable;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.beautyConsent = beautyConsent;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onCancel = onCancel;
        this.onSelectSize = onSelectSize;
        this.onClose = onClose;
        this.contentSlot = contentSlot;
        this.onRetry = onRetry;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.onChange = onChange;
        this.onSubmit = onSubmit;
        this.onHelp = onHelp;
        this.onSelectOption = onSelectOption;
        this.onAddToCart = onAddToCart;
        this.onShare = onShare;
        this.onLink = onLink;
        this.secondSlot = secondSlot;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onScroll = onScroll;
        this.onTap = onTap;
        this.onDrag = onDrag;
        this.onFocus = onFocus;
        this.onStart = onStart;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Composer. The sheet
        // content is composed into the composer passed to this call, not into one kept from
        // construction.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 into the first mask sets bit 0, which Compose reads as forcing the body to run
        // even when every parameter compares equal. The other three masks only go through
        // updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int iUpdateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
        // A parameter added to PdpBottomSheetContent needs a matching field, constructor parameter
        // and argument here, each in the same position, or later arguments shift onto the wrong
        // parameters.
        PdpBottomSheetContentKt.PdpBottomSheetContent(this.inAppDispatch, this.bottomSheetType, this.product, this.contactUs, this.label, this.isAvailable, this.isVisible, this.isEnabled, this.beautyConsent, this.onDismiss, this.onConfirm, this.onSelect, this.onOpen, this.onCancel, this.onSelectSize, this.onClose, this.contentSlot, this.onRetry, this.onItemClick, this.onAction, this.onChange, this.onSubmit, this.onHelp, this.onSelectOption, this.onAddToCart, this.onShare, this.onLink, this.secondSlot, this.onPrimary, this.onSecondary, this.onScroll, this.onTap, this.onDrag, this.onFocus, this.onStart, composer, iUpdateChangedFlags, iUpdateChangedFlags1, iUpdateChangedFlags2, iUpdateChangedFlags3);
        return Unit.INSTANCE;
    }
}
