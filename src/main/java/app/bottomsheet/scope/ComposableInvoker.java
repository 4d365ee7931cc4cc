/*
 * Bundles the arguments of one composable call into a Function2 that re-runs that call when
 * invoked with a Composer and an Integer. A constructor stores up to four object arguments in
 * valueC, valueF, valueG and valueH, plus two int values, and fixes select. invoke switches on
 * select, casts each stored object back to the parameter type the chosen function expects, and
 * passes the Composer through. Nothing is checked at construction, so a field of the wrong type
 * only fails with a ClassCastException when invoke runs. All fields are final, so one instance
 * always calls the same target with the same stored references.
 */
package app.bottomsheet.scope;

import android.graphics.Bitmap;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.kizitonwose.calendar.core.CalendarMonth;
import com.lanteren.android.daltetia.ui.theme.molecules.LVTabsKt;
import com.lanteren.android.presentation.compose.components.LVCalendarKt;
import com.lanteren.android.presentation.contact.models.ContactUsUiModel;
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel;
import com.lanteren.android.presentation.screen.account.editavatar.components.AvatarSectionItemKt;
import com.lanteren.android.presentation.screen.account.editavatar.models.AvatarSectionUiModel;
import com.lanteren.android.presentation.screen.account.inbox.components.NotificationDialogKt;
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel;
import com.lanteren.android.presentation.screen.account.lvpass.components.QRCode2DScreenKt;
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginViewModel;
import com.lanteren.android.presentation.screen.authentication.login.components.NativeLoginComposableKt;
import com.lanteren.android.presentation.screen.cart.components.giftmessage.PerfumeSamplesCardKt;
import com.lanteren.android.presentation.screen.cart.components.giftmessage.SelectableItemsCardKt;
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartOrderDetailKt;
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartReinsuranceKt;
import com.lanteren.android.presentation.screen.certificates.components.list.CertificateListItemsKt;
import com.lanteren.android.presentation.screen.certificates.components.nfc.CertificateNfcScanBottomSheetKt;
import com.lanteren.android.presentation.screen.certificates.components.nfc.CertificateNfcScanScreenKt;
import com.lanteren.android.presentation.screen.certificates.components.transfer.TransferCertificateConfirmationComposableKt;
import com.lanteren.android.presentation.screen.certificates.model.CertificateCapucineUiModel;
import com.lanteren.android.presentation.screen.certificates.nfc.model.NfcScanState;
import com.lanteren.android.presentation.screen.sydavia.SydaViaBottomSheet;
import com.lanteren.android.presentation.screen.sydavia.components.SydaViaBottomSheetKt;
import com.lanteren.android.presentation.screen.telnetix.components.cards.TelneTixExpansionListViewKt;
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixExpansionListUiModel;
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationPreferencesKt;
import com.lanteren.android.presentation.screen.options.notifications.components.NotificationsPreferencesComposableKt;
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesBottomSheet;
import com.lanteren.android.presentation.screen.options.notifications.models.NotificationsPreferencesViewState;
import com.lanteren.android.presentation.screen.orders.components.detail.OrderDetailScreenKt;
import com.lanteren.android.presentation.screen.orders.components.exchange.OrderReturnOrExchangeComponentsKt;
import com.lanteren.android.presentation.screen.orders.models.AutomationTagsOrders;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationCardState;
import com.lanteren.android.presentation.screen.pdp.components.subcomponents.CustomizationConfigurationCardKt;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationConfigurationUiModel;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyAddToCartBottomSheetContentKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.BeautyDualColorComparatorKt;
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyAddToCartUiModel;
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchActivity;
import com.lanteren.android.presentation.screen.placesearch.PlaceSearchViewModel;
import com.lanteren.android.presentation.screen.placesearch.components.PlaceSearchPageComposableKt;
import com.lanteren.android.presentation.screen.plp.components.composables.PLPSimpleComposableKt;
import com.lanteren.android.presentation.screen.plp.components.composables.PLPStoreModeComposableKt;
import com.lanteren.android.presentation.screen.plp.components.composables.PSPStoreModeComposableKt;
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.ProductCellKt;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel;
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPStoreModeViewModel;
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPViewModel;
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel;
import com.lanteren.android.presentation.screen.spotlight.components.SpotlightHotspotsKt;
import com.lanteren.android.presentation.screen.spotlight.models.SpotlightThemeUiModel;
import com.lanteren.android.presentation.screen.storemode.CatalogShared;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.collections.immutable.ImmutableList;

// Recompose callback shared by several composables; select picks which one is re-invoked.
public final class ComposableInvoker implements Function2 {
    /**
     * Set at construction and read only by invoke. Values 0 through 28 each have their own branch;
     * any other value, for example 29 or -1, falls to the SelectableItemsCard branch.
     */
    public final int select;
    /**
     * The four object fields are untyped slots, and which argument each one feeds depends on
     * select. For example, valueC is a Modifier in most branches, but a view model in 8, 21, 23,
     * 24 and 25, a Function0 in 19 and a CatalogShared in 20.
     */
    public final Object valueF;
    public final Object valueG;
    public final Object valueC;
    public final Object valueH;
    /**
     * In most branches this is OR-ed with 1 and passed through
     * RecomposeScopeImplKt.updateChangedFlags. In branches 3, 6, 11, 13, 14, 17 and 19 it goes
     * unchanged to a helper after the Composer. In branches 1 and 5 it is an ordinary int argument
     * placed right after the Modifier.
     */
    public final int changedBitsPlusOne;
    /**
     * Passed unchanged as the last argument in every branch except 1. There it is OR-ed with 1 and
     * becomes the changed flags, and no trailing value follows it.
     */
    public final int defaultMask;

    /**
     * General form, with the objects in the order C, F, G, H and select supplied by the caller.
     * Nothing ties select to the argument types given, so they must match the casts in that
     * select's branch of invoke.
     */
    public ComposableInvoker(Object valueC, Object valueF, Object valueG, Object valueH, int changedBitsPlusOne, int defaultMask, int select) {
        this.select = select;
        this.valueC = valueC;
        this.valueF = valueF;
        this.valueG = valueG;
        this.valueH = valueH;
        this.changedBitsPlusOne = changedBitsPlusOne;
        this.defaultMask = defaultMask;
    }

    /**
     * Fixes select at 17. The String goes to valueH, which branch 17 passes first, ahead of the
     * sheet held in valueC.
     */
    public ComposableInvoker(String valueH, NotificationsPreferencesBottomSheet valueC, Function0 valueF, Function0 valueG, int changedBitsPlusOne, int defaultMask) {
        this.select = 17;
        this.valueH = valueH;
        this.valueC = valueC;
        this.valueF = valueF;
        this.valueG = valueG;
        this.changedBitsPlusOne = changedBitsPlusOne;
        this.defaultMask = defaultMask;
    }

    /**
     * Like the general form, but the second parameter is a String stored in valueH. This matches
     * the layout of branches that read a String from valueH, such as 3, 10, 15 or 23.
     */
    public ComposableInvoker(Object valueC, String valueH, Object valueF, Object valueG, int changedBitsPlusOne, int defaultMask, int select) {
        this.select = select;
        this.valueC = valueC;
        this.valueH = valueH;
        this.valueF = valueF;
        this.valueG = valueG;
        this.changedBitsPlusOne = changedBitsPlusOne;
        this.defaultMask = defaultMask;
    }

    /**
     * Fixes select at 5. The int second parameter lands in changedBitsPlusOne because shortcutItem
     * takes it as its second argument rather than as flags, and defaultMask becomes the final
     * argument.
     */
    public ComposableInvoker(Modifier valueC, int changedBitsPlusOne, String valueH, Function0 valueF, AutomationTagsOrders.ShortcutType valueG, int defaultMask) {
        this.select = 5;
        this.valueC = valueC;
        this.changedBitsPlusOne = changedBitsPlusOne;
        this.valueH = valueH;
        this.valueF = valueF;
        this.valueG = valueG;
        this.defaultMask = defaultMask;
    }

    /**
     * Fixes select at 27. The Bitmap goes to valueF and the Modifier to valueC; branch 27 reorders
     * them so the Bitmap is passed first and the Modifier third.
     */
    public ComposableInvoker(Bitmap valueF, Function0 valueG, Modifier valueC, Function0 valueH, int changedBitsPlusOne, int defaultMask) {
        this.select = 27;
        this.valueF = valueF;
        this.valueG = valueG;
        this.valueC = valueC;
        this.valueH = valueH;
        this.changedBitsPlusOne = changedBitsPlusOne;
        this.defaultMask = defaultMask;
    }

    /**
     * Fixes select at 1. Here changedBitsPlusOne holds the int argument LVTabsInternal takes after
     * the Modifier, and defaultMask holds the flags that branch 1 ORs with 1.
     */
    public ComposableInvoker(Modifier valueC, int changedBitsPlusOne, List valueF, PagerState valueG, Function1 valueH, int defaultMask) {
        this.select = 1;
        this.valueC = valueC;
        this.changedBitsPlusOne = changedBitsPlusOne;
        this.valueF = valueF;
        this.valueG = valueG;
        this.valueH = valueH;
        this.defaultMask = defaultMask;
    }

    /**
     * The first argument must be a Composer and the second a non-null Integer. Casting o2 and
     * calling getClass or intValue on it throws otherwise, although its value is never used.
     * Unit-returning targets are called and Unit.INSTANCE is returned. Branches 3, 5, 6, 11, 13,
     * 14, 17 and 19 instead return whatever their helper returns and pass both int fields
     * unchanged.
     */
    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer;
        switch (this.select) {
            case 5:
                composer = (Composer) o;
                ((Integer) o2).getClass();
                return OrderDetailScreenKt.shortcutItem((Modifier) this.valueC, this.changedBitsPlusOne, (String) this.valueH, (Function0) this.valueF, (AutomationTagsOrders.ShortcutType) this.valueG, composer, this.defaultMask);
            case 3:
                composer = (Composer) o;
                ((Integer) o2).getClass();
                // valueF is cast to a second Modifier here, and valueH and valueG are both
                // Strings. Swapping those two fields would swap the texts without any type error.
                return NativeCartOrderDetailKt.renderPriceItem((Modifier) this.valueC, (Modifier) this.valueF, (String) this.valueH, (String) this.valueG, composer, this.changedBitsPlusOne, this.defaultMask);
            case 15:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                // OR-ing with 1 sets bit 0 before updateChangedFlags rewrites the flags: a stored
                // 6 becomes 7, and a stored 7 stays 7. Every Unit-returning branch except 1
                // applies this to changedBitsPlusOne.
                TransferCertificateConfirmationComposableKt.TransferCertificateConfirmationScreen((Modifier) this.valueC, (String) this.valueH, (String) this.valueF, (Function0) this.valueG, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 7:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                SydaViaBottomSheetKt.SydaViaBottomSheet((SydaViaBottomSheet) this.valueC, (CalendarEventUiModel) this.valueF, (Function0) this.valueG, (Function0) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 1:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                // The two int fields swap roles in this branch. changedBitsPlusOne goes in as an
                // ordinary argument, while defaultMask, OR-ed with 1, becomes the flags.
                LVTabsKt.LVTabsInternal((Modifier) this.valueC, this.changedBitsPlusOne, (List) this.valueF, (PagerState) this.valueG, (Function1) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.defaultMask | 1));
                return Unit.INSTANCE;
            case 12:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                CertificateListItemsKt.CertificateCapucineItem((Modifier) this.valueC, (CertificateCapucineUiModel) this.valueF, (Function1) this.valueG, (Function1) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 8:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                NativeLoginComposableKt.NativeLoginComposable((NativeLoginViewModel) this.valueC, (Function1) this.valueF, (Function0) this.valueG, (Function0) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 10:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                // valueG is cast to Function2 here, so the stored callback must take two
                // arguments.
                BeautyDualColorComparatorKt.BeautyDualColor((Modifier) this.valueC, (String) this.valueH, (String) this.valueF, (Function2) this.valueG, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 26:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                AvatarSectionItemKt.AvatarSectionItem((Modifier) this.valueC, (AvatarSectionUiModel) this.valueF, (String) this.valueH, (Function1) this.valueG, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 13:
                composer = (Composer) o;
                ((Integer) o2).getClass();
                // The helper receives the raw int fields; no OR with 1 is applied in this class
                // for this branch.
                return CertificateNfcScanBottomSheetKt.invokeContentWithState((NfcScanState) this.valueC, (Function0) this.valueF, (Function0) this.valueG, (Function0) this.valueH, composer, this.changedBitsPlusOne, this.defaultMask);
            case 17:
                composer = (Composer) o;
                ((Integer) o2).getClass();
                return NotificationsPreferencesComposableKt.modalSheetContentRecompose((String) this.valueH, (NotificationsPreferencesBottomSheet) this.valueC, (Function0) this.valueF, (Function0) this.valueG, composer, this.changedBitsPlusOne, this.defaultMask);
            case 2:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                NotificationDialogKt.NotificationDialog((Modifier) this.valueC, (InboxNotificationUiModel) this.valueF, (Function0) this.valueG, (Function0) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 16:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                NotificationPreferencesKt.NotificationPreferences((Modifier) this.valueC, (NotificationsPreferencesViewState) this.valueF, (Function2) this.valueG, (Function0) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 21:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                PlaceSearchPageComposableKt.PlaceSearchComposable((PlaceSearchViewModel) this.valueC, (PlaceSearchActivity.PlaceInfoType) this.valueF, (String) this.valueH, (Function0) this.valueG, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 18:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                SpotlightHotspotsKt.HotSpot((Modifier) this.valueC, (SpotlightThemeUiModel) this.valueF, (Function0) this.valueG, (Function0) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 27:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                QRCode2DScreenKt.QRCode2DScreen((Bitmap) this.valueF, (Function0) this.valueG, (Modifier) this.valueC, (Function0) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 6:
                composer = (Composer) o;
                ((Integer) o2).getClass();
                return ProductCellKt.recomposeWishlistIcon((Modifier) this.valueC, (String) this.valueH, (PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel) this.valueF, (Function1) this.valueG, composer, this.changedBitsPlusOne, this.defaultMask);
            case 14:
                composer = (Composer) o;
                ((Integer) o2).getClass();
                return CertificateNfcScanScreenKt.recomposeCertificateNfcScanTutorialContent((Modifier) this.valueC, (ContactUsUiModel) this.valueF, (Function0) this.valueG, (Function0) this.valueH, composer, this.changedBitsPlusOne, this.defaultMask);
            case 11:
                composer = (Composer) o;
                ((Integer) o2).getClass();
                // valueG is a Locale and valueH a List here, not callbacks as in most branches.
                return LVCalendarKt.monthHeaderWithChangedFlags((Modifier) this.valueC, (CalendarMonth) this.valueF, (Locale) this.valueG, (List) this.valueH, composer, this.changedBitsPlusOne, this.defaultMask);
            case 0:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                CustomizationConfigurationCardKt.CustomizationConfigurationCard((Modifier) this.valueC, (CustomizationConfigurationUiModel) this.valueF, (CustomizationCardState) this.valueG, (String) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            // Unlike every other branch, the target here is an instance method on valueC. valueC
            // must therefore hold a non-null CatalogShared, or this branch throws before anything
            // is drawn.
            case 20:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                ((CatalogShared) this.valueC).PLPOrLookPLPContent((String) this.valueH, (String) this.valueF, (Function0) this.valueG, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 22:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                TelneTixExpansionListViewKt.TelneTixExpansionListView((Modifier) this.valueC, (TelneTixExpansionListUiModel) this.valueF, (Function2) this.valueG, (Function2) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 9:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                BeautyAddToCartBottomSheetContentKt.BeautyProductUnavailable((Modifier) this.valueC, (BeautyAddToCartUiModel) this.valueF, (String) this.valueH, (Function0) this.valueG, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 24:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                PLPStoreModeComposableKt.PLPStoreModeComposable((PLPStoreModeViewModel) this.valueC, (Map) this.valueF, (String) this.valueH, (Function0) this.valueG, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 23:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                PLPSimpleComposableKt.PLPSimpleComposable((PLPViewModel) this.valueC, (String) this.valueH, (Function1) this.valueF, (Function0) this.valueG, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 19:
                composer = (Composer) o;
                ((Integer) o2).getClass();
                // valueC here is a Function0 rather than a Modifier. The three String fields are
                // passed in the order valueH, valueF, valueG.
                return OrderReturnOrExchangeComponentsKt.RestartReturnBottomSheetContent((Function0) this.valueC, (String) this.valueH, (String) this.valueF, (String) this.valueG, composer, this.changedBitsPlusOne, this.defaultMask);
            case 25:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                PSPStoreModeComposableKt.PSPStoreModeComposable((PSPStoreModeViewModel) this.valueC, (Map) this.valueF, (PSPStyle) this.valueG, (Function0) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 4:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                // valueF must be a kotlinx ImmutableList and valueH a Function3.
                NativeCartReinsuranceKt.NativeCartReinsurance((Modifier) this.valueC, (ImmutableList) this.valueF, (Function1) this.valueG, (Function3) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            case 28:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                PerfumeSamplesCardKt.PerfumeSamplesCard((Modifier) this.valueC, (List) this.valueF, (Function0) this.valueG, (Function1) this.valueH, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
            // Reached for every select outside 0 through 28. valueH must be a String, valueF a
            // List and valueG a Function1.
            default:
                composer = (Composer) o;
                ((Integer) o2).intValue();
                SelectableItemsCardKt.SelectableItemsCard((Modifier) this.valueC, (String) this.valueH, (List) this.valueF, (Function1) this.valueG, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBitsPlusOne | 1), this.defaultMask);
                return Unit.INSTANCE;
        }
    }

    /**
     * Another general form, with the String third and stored in valueH, and select again supplied
     * by the caller. This layout fits branches such as 0, 9, 21 and 26, which read their String
     * from valueH.
     */
    public ComposableInvoker(Object valueC, Object valueF, String valueH, Object valueG, int changedBitsPlusOne, int defaultMask, int select) {
        this.select = select;
        this.valueC = valueC;
        this.valueF = valueF;
        this.valueH = valueH;
        this.valueG = valueG;
        this.changedBitsPlusOne = changedBitsPlusOne;
        this.defaultMask = defaultMask;
    }
}
