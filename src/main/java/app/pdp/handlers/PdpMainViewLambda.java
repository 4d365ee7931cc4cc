/*
 * Replays a call to PdpMainView using the modifier, product data, display flags, store and virtual
 * studio settings, callbacks and Compose bookkeeping ints captured at construction. invoke takes a
 * Composer and an Integer and transforms the six changed masks with
 * RecomposeScopeImplKt.updateChangedFlags. It then passes everything to PdpMainView in constructor
 * order, followed by the composer, the six masks and the two default masks. The object holds no
 * mutable state, so each invoke with a given composer issues the same call. Fields, constructor
 * parameters and call arguments must stay in one order, because many adjacent entries share a
 * type.
 */
package app.pdp.handlers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanteren.android.presentation.screen.pdp.components.PdpMainViewKt;
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues;
import com.lanteren.android.presentation.screen.pdp.models.StoreButtonType;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.EditoUiModel;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel;
import com.lanteren.android.presentation.screen.plp.models.CatalogMode;
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

/**
 * Implements Function2 so it can be called with a Composer and an Integer, the two-argument shape
 * Compose uses for composable blocks.
 */
public final class PdpMainViewLambda implements Function2 {
    public final Modifier modifier;
    public final boolean isHeaderVisible;
    public final CatalogMode catalogMode;
    public final ProductUiModel product;
    /**
     * Typed as a kotlinx ImmutableList, which the Compose compiler counts as stable; the plain
     * List fields relatedItems and edito carry no such guarantee.
     */
    public final ImmutableList images;
    public final ReinsuranceUiModel reinsurance;
    public final List relatedItems;
    public final String subTitle;
    public final EditoUiModel editoDetails;
    public final boolean isExpanded;
    public final List edito;
    public final boolean isCompact;
    public final ImmutableList badges;
    /**
     * Eight consecutive booleans run from here to showCustomize. Their order must match
     * PdpMainView's parameters exactly, because swapping any two of them still compiles.
     */
    public final boolean showPrice;
    public final boolean showRating;
    public final boolean showStock;
    public final boolean showDescription;
    public final boolean showReviews;
    public final boolean showShipping;
    public final boolean showGift;
    public final boolean showCustomize;
    public final StoreButtonType storeButton;
    public final boolean isStoreAvailable;
    public final PdpVirtualStudioConfigValues virtualStudioConfig;
    /**
     * Callbacks from here to onSelectCoupon are only stored, never invoked here; PdpMainView
     * decides when each one runs. The function types are raw, so argument and result types are not
     * checked at compile time, and a mismatched lambda fails only when PdpMainView invokes it.
     */
    public final Function0 onBack;
    public final Function0 onShare;
    public final Function1 onSelectSize;
    public final Function1 onSelectColor;
    public final Function0 onOpenSizeGuide;
    public final Function0 onProduct;
    public final Function0 onOpenVirtualStudio;
    public final Function1 onSelectVariant;
    public final Function1 onAddToBag;
    public final Function1 onAddToCart;
    public final Function2 onSubmitReview;
    public final Function2 onSelectReview;
    public final Function0 onOpenDetails;
    public final Function0 onOpenSpecs;
    public final Function0 onOpenCare;
    public final Function1 onTouch;
    public final Function1 onLink;
    public final Function1 onTrackScroll;
    public final Function0 onPrimary;
    /**
     * This is the only three-argument callback in the set; it is forwarded unchanged like the
     * others.
     */
    public final Function3 onOpenContact;
    public final Function1 onOpenSheet;
    public final Function1 onSubmit;
    public final Function1 onSelectAddress;
    public final Function1 onSelectDelivery;
    public final Function2 onSelectPayment;
    public final Function0 onSubmitCoupon;
    public final Function1 onSelectCoupon;
    /**
     * Six changed masks hold per-parameter change state for PdpMainView. Each is run through
     * updateChangedFlags in invoke, and only the first also gets bit 0 set.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    public final int changed5;
    /**
     * In Compose's convention, a set bit here marks a parameter that the original caller left out,
     * so PdpMainView applies its declared default for it.
     */
    public final int defaults;
    public final int defaults1;

    /**
     * Assigns every argument to the field of the same name with no null or range checks, so any
     * validation happens inside PdpMainView.
     */
    public PdpMainViewLambda(Modifier modifier, boolean isHeaderVisible, CatalogMode catalogMode, ProductUiModel product, ImmutableList images, ReinsuranceUiModel reinsurance, List relatedItems, String subTitle, EditoUiModel editoDetails, boolean isExpanded, List edito, boolean isCompact, ImmutableList badges, boolean showPrice, boolean showRating, boolean showStock, boolean showDescription, boolean showReviews, boolean showShipping, boolean showGift, boolean showCustomize, StoreButtonType storeButton, boolean isStoreAvailable, PdpVirtualStudioConfigValues virtualStudioConfig, Function0 onBack, Function0 onShare, Function1 onSelectSize, Function1 onSelectColor, Function0 onOpenSizeGuide, Function0 onProduct, Function0 onOpenVirtualStudio, Function1 onSelectVariant, Function1 onAddToBag, Function1 onAddToCart, Function2 onSubmitReview, Function2 onSelectReview, Function0 onOpenDetails, Function0 onOpenSpecs, Function0 onOpenCare, Function1 onTouch, Function1 onLink, Function1 onTrackScroll, Function0 onPrimary, Function3 onOpenContact, Function1 onOpenSheet, Function1 onSubmit, Function1 onSelectAddress, Function1 onSelectDelivery, Function2 onSelectPayment, Function0 onSubmitCoupon, Function1 onSelectCoupon, int changed, int changed1, int changed2, int changed3, int changed4, int changed5, int defaults, int defaults1) {
        this.modifier = modifier;
        this.isHeaderVisible = isHeaderVisible;
        this.catalogMode = catalogMode;
        this.product = product;
        this.images = images;
        this.reinsurance = reinsurance;
        this.relatedItems = relatedItems;
        this.subTitle = subTitle;
        this.editoDetails = editoDetails;
        this.isExpanded = isExpanded;
        this.edito = edito;
        this.isCompact = isCompact;
        this.badges = badges;
        this.showPrice = showPrice;
        this.showRating = showRating;
        this.showStock = showStock;
        this.showDescription = showDescription;
        this.showReviews = showReviews;
        this.showShipping = showShipping;
        this.showGift = showGift;
        this.showCustomize = showCustomize;
        this.storeButton = storeButton;
        this.isStoreAvailable = isStoreAvailable;
        this.virtualStudioConfig = virtualStudioConfig;
        this.onBack = onBack;
        this.onShare = onShare;
        this.onSelectSize = onSelectSize;
        this.onSelectColor = onSelectColor;
        this.onOpenSizeGuide = onOpenSizeGuide;
        this.onProduct = onProduct;
        this.onOpenVirtualStudio = onOpenVirtualStudio;
        this.onSelectVariant = onSelectVariant;
        this.onAddToBag = onAddToBag;
        this.onAddToCart = onAddToCart;
        this.onSubmitReview = onSubmitReview;
        this.onSelectReview = onSelectReview;
        this.onOpenDetails = onOpenDetails;
        this.onOpenSpecs = onOpenSpecs;
        this.onOpenCare = onOpenCare;
        this.onTouch = onTouch;
        this.onLink = onLink;
        this.onTrackScroll = onTrackScroll;
        this.onPrimary = onPrimary;
        this.onOpenContact = onOpenContact;
        this.onOpenSheet = onOpenSheet;
        this.onSubmit = onSubmit;
        this.onSelectAddress = onSelectAddress;
        this.onSelectDelivery = onSelectDelivery;
        this.onSelectPayment = onSelectPayment;
        this.onSubmitCoupon = onSubmitCoupon;
        this.onSelectCoupon = onSelectCoupon;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
        this.changed5 = changed5;
        this.defaults = defaults;
        this.defaults1 = defaults1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws if the first argument is not a Composer. The view is composed into the
        // composer passed to this call, not into one kept from construction.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // ORing 1 into the first mask sets bit 0, the force flag, so PdpMainView runs its body
        // even when all parameters look unchanged.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed3);
        // Five masks go into locals, while the sixth, changed5, is transformed inline in the call.
        // Java evaluates every argument before PdpMainView starts, so either placement gives the
        // same value.
        int iUpdateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.changed4);
        // The default masks are passed through unchanged
        PdpMainViewKt.PdpMainView(this.modifier, this.isHeaderVisible, this.catalogMode, this.product, this.images, this.reinsurance, this.relatedItems, this.subTitle, this.editoDetails, this.isExpanded, this.edito, this.isCompact, this.badges, this.showPrice, this.showRating, this.showStock, this.showDescription, this.showReviews, this.showShipping, this.showGift, this.showCustomize, this.storeButton, this.isStoreAvailable, this.virtualStudioConfig, this.onBack, this.onShare, this.onSelectSize, this.onSelectColor, this.onOpenSizeGuide, this.onProduct, this.onOpenVirtualStudio, this.onSelectVariant, this.onAddToBag, this.onAddToCart, this.onSubmitReview, this.onSelectReview, this.onOpenDetails, this.onOpenSpecs, this.onOpenCare, this.onTouch, this.onLink, this.onTrackScroll, this.onPrimary, this.onOpenContact, this.onOpenSheet, this.onSubmit, this.onSelectAddress, this.onSelectDelivery, this.onSelectPayment, this.onSubmitCoupon, this.onSelectCoupon, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, iUpdateChangedFlags4, iUpdateChangedFlags5, RecomposeScopeImplKt.updateChangedFlags(this.changed5), this.defaults, this.defaults1);
        // Unit is returned once the view call completes, so callers get nothing back from
        // PdpMainView through this object.
        return Unit.INSTANCE;
    }
}
