/*
 * Maps an integer kind to one of thirty composable entry points and calls it with the Composer
 * passed to invoke and the stored changed mask. Only the mask and the kind are held, so each
 * target receives nothing else. Kinds 0 to 28 have explicit branches, and every other value,
 * negatives included, runs recomposeColourVariancesPreview. Kind 0 alone sets the low bit of the
 * mask, normalises it with updateChangedFlags and returns Unit. Every other branch passes
 * changedBits as stored and returns whatever its target returns.
 */
package com.lanteren.android.daltetia.ui.theme.molecules;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanteren.android.presentation.screen.account.editavatar.EditAvatarScreenKt;
import com.lanteren.android.presentation.screen.account.inbox.components.InboxErrorScreenKt;
import com.lanteren.android.presentation.screen.account.inbox.components.InboxNotificationListScreenKt;
import com.lanteren.android.presentation.screen.account.inbox.components.NotificationDialogKt;
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartItemKt;
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartNotificationKt;
import com.lanteren.android.presentation.screen.cart.components.sections.NativeCartOrderDetailKt;
import com.lanteren.android.presentation.screen.forceupdate.ForceUpdateComposableKt;
import com.lanteren.android.presentation.screen.maintenance.MaintenanceComposableKt;
import com.lanteren.android.presentation.screen.onboarding.OnboardingNavHostKt;
import com.lanteren.android.presentation.screen.orders.components.detail.OrderDetailScreenKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.NoSearchResultsKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.PLPItemsKt;
import com.lanteren.android.presentation.screen.plp.components.subcomponents.ProductCellKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenRouteComposable implements Function2 {
    /**
     * Fixed at construction and never checked against the range 0 to 28.
     */
    public final int kind;
    /**
     * Forwarded to every target; only kind 0 alters it first.
     */
    public final int changedBits;

    /**
     * The parameters come as (changed, kind), so swapping the two at a call site selects a
     * different target without any error.
     */
    public ScreenRouteComposable(int changed, int kind) {
        this.kind = kind;
        this.changedBits = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every branch obj must be a Composer and obj2 a non-null Integer, which is unboxed and
        // discarded.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // For example, a stored mask of 0 reaches LVTabsView as updateChangedFlags(1),
                // whereas kind 1 passes 0 as is.
                LVTabsKt.LVTabsView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Kinds 0 and 1 both call into LVTabsKt, but through different functions and with
                // differently treated masks.
                return LVTabsKt.invokeLVTabsViewPreview(composer, this.changedBits);
            }
            case 2: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Kinds 2 to 10 call functions in the account packages: the avatar editor, the
                // inbox error and list screens, and the notification dialog.
                return EditAvatarScreenKt.previewEditAvatarScreen(composer, this.changedBits);
            }
            case 3: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return InboxErrorScreenKt.invokeInboxErrorScreenPreview(composer, this.changedBits);
            }
            case 4: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Kinds 4 to 7 call four separate functions of InboxNotificationListScreenKt, one
                // per item state named in the call.
                return InboxNotificationListScreenKt.invokeNotificationItemNoTitlePreview(composer, this.changedBits);
            }
            case 5: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return InboxNotificationListScreenKt.invokeNotificationItemShortDescriptionUnreadPreview(composer, this.changedBits);
            }
            case 6: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return InboxNotificationListScreenKt.invokeNotificationItemReadPreview(composer, this.changedBits);
            }
            case 7: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return InboxNotificationListScreenKt.invokeNotificationItemUnreadPreview(composer, this.changedBits);
            }
            case 8: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Kinds 8 to 10 call three different functions of NotificationDialogKt.
                return NotificationDialogKt.callReallyLongBodyPreview(composer, this.changedBits);
            }
            case 9: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return NotificationDialogKt.callNotificationDialogPreview(composer, this.changedBits);
            }
            case 10: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return NotificationDialogKt.callNoImagePreview(composer, this.changedBits);
            }
            case 11: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Kinds 11 to 15 call NativeCartItemKt, kind 16 calls NativeCartNotificationKt and
                // kind 17 calls NativeCartOrderDetailKt.
                return NativeCartItemKt.singleItemCardWithDisclaimerPreview(composer, this.changedBits);
            }
            case 12: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return NativeCartItemKt.singleItemWithCustomizationsCardPreview(composer, this.changedBits);
            }
            case 13: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return NativeCartItemKt.actionRowPreview(composer, this.changedBits);
            }
            case 14: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return NativeCartItemKt.singleItemCardPreview(composer, this.changedBits);
            }
            case 15: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return NativeCartItemKt.singleItemOutOfStockCardPreview(composer, this.changedBits);
            }
            case 16: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return NativeCartNotificationKt.recomposeNativeCartNotification(composer, this.changedBits);
            }
            case 17: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return NativeCartOrderDetailKt.renderPreview(composer, this.changedBits);
            }
            case 18: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Kinds 18 to 21 target the force-update, maintenance (twice) and onboarding
                // classes.
                return ForceUpdateComposableKt.ForceUpdateScreenPreviewWithFlags(composer, this.changedBits);
            }
            case 19: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return MaintenanceComposableKt.maintenancePreviewRestart(composer, this.changedBits);
            }
            case 20: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Kinds 19 and 20 share MaintenanceComposableKt but call separate functions, so
                // renumbering either branch changes which one runs.
                return MaintenanceComposableKt.centeredMessagesRestart(composer, this.changedBits);
            }
            case 21: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return OnboardingNavHostKt.DisabledBackPressRecompose(composer, this.changedBits);
            }
            case 22: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Kinds 22 to 24 call three functions of OrderDetailScreenKt.
                return OrderDetailScreenKt.orderDetailComponentsPreviewWrapper(composer, this.changedBits);
            }
            case 23: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // These branches return their target's result directly, so what invoke returns
                // depends on the branch taken.
                return OrderDetailScreenKt.productDetailRowsAllTypesPreviewWrapper(composer, this.changedBits);
            }
            case 24: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return OrderDetailScreenKt.orderHeadersAllCasesPreviewWrapper(composer, this.changedBits);
            }
            case 25: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                // Kinds 25 to 28 call NoSearchResultsKt and then three functions of PLPItemsKt.
                return NoSearchResultsKt.invokePreviewNoSearchResults(composer, this.changedBits);
            }
            case 26: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return PLPItemsKt.invokeProductLinePreview(composer, this.changedBits);
            }
            case 27: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return PLPItemsKt.invokeEmptyMessagePreview(composer, this.changedBits);
            }
            case 28: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return PLPItemsKt.invokeProductCellPreview(composer, this.changedBits);
            }
            // Catches every kind outside 0 to 28, so an out-of-range kind composes
            // recomposeColourVariancesPreview instead of failing.
            default: {
                Composer composer = (Composer) obj;

                ((Integer) obj2).intValue();
                return ProductCellKt.recomposeColourVariancesPreview(composer, this.changedBits);
            }
        }
    }
}
