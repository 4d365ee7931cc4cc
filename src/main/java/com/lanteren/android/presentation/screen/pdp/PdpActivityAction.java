/*
 * Wraps one of twelve PdpActivity actions as a Kotlin no-argument function, chosen by an integer
 * selector fixed at construction. Each invoke runs the branch for that selector against the stored
 * activity and returns Unit. The branches share, refresh, track and request permissions, start
 * pages and settings, or open chat. Any selector outside 0 to 10 falls through to the default
 * branch.
 */
package com.lanteren.android.presentation.screen.pdp;

import android.content.Intent;
import android.net.Uri;

import com.lanteren.android.core.extensions.IntentExtensionKtKt;
import com.lanteren.android.presentation.helper.LVConnectHelper;
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkRoomHelper;
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel;
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState;
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel;
import com.lanteren.android.presentation.screen.permissions.PermissionContext;
import com.lanteren.android.presentation.utils.ShareUtilsKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PdpActivityAction implements Function0<Unit> {
    /**
     * Values 0 through 10 each have their own case; any other value, negatives included, runs the
     * default branch.
     */
    public final int selector;
    public final PdpActivity activity;

    public PdpActivityAction(PdpActivity pdpActivity, int selector) {
        this.selector = selector;
        this.activity = pdpActivity;
    }

    @Override
    public final Unit invoke() {
        PdpActivity pdpActivity = this.activity;
        switch (this.selector) {
            case 0:
                // Cases 0, 1, 3 and 4 reach the activity or its view models through static
                // PdpActivity accessors rather than through instance calls.
                PdpActivity.shareOnScreenshot(pdpActivity);
                return Unit.INSTANCE;
            case 1:
                PdpActivity.refreshWishlist(pdpActivity);
                return Unit.INSTANCE;
            case 2:
                // Reading Companion has no effect beyond loading it; only openSelraTia acts.
                PdpActivity.Companion companion = PdpActivity.Companion;
                pdpActivity.openSelraTia();
                return Unit.INSTANCE;
            case 3:
                // Only records that the notification prompt was shown; unlike selector 4, it
                // tracks nothing and requests no permission.
                PdpActivity.permissionsViewModelOf(pdpActivity).setNotificationPromptShown(true);
                return Unit.INSTANCE;
            case 4:
                PdpActivity.viewModelOf(pdpActivity).trackPdpEvent(PdpTrackingUiModel.NotifyMeBottomSheetEvent.INSTANCE);
                // Records the bottom-sheet event first, then requests the back-in-stock permissions,
                // so tracking happens even if the request is denied.
                PdpActivity.permissionsViewModelOf(pdpActivity).requestPermissions(PermissionContext.BackInStock);
                return Unit.INSTANCE;
            case 5:
                // The privacy policy destination is turned into an intent bound to this activity,
                // then started through the shared intent extension.
                IntentExtensionKtKt.startIntentActivity(pdpActivity, PdpDestinationsKt.toIntent(PdpDestinations.ToPrivacyPolicyPage.INSTANCE, pdpActivity));
                return Unit.INSTANCE;
            case 6:
                if (pdpActivity != null) {
                    // Builds a package: URI from the activity's own package name, so the system
                    // settings screen opens on this app's details.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + pdpActivity.getPackageName()));
                    pdpActivity.startActivity(intent);
                }
                return Unit.INSTANCE;
            case 7:
                // Reads the current view-state snapshot; if no product is loaded, or the product
                // has no share URL, nothing is shared.
                ProductUiModel product = PdpActivity.viewModelOf(pdpActivity).getViewState().getValue().getProduct();
                String shareUrl = product != null ? product.getShareUrl() : null;
                if (shareUrl != null) {
                    // Passes null as the subject, so only the URL text is shared.
                    ShareUtilsKtKt.shareTextWithSubject(pdpActivity, shareUrl, null);
                }
                return Unit.INSTANCE;
            case 8:
                // Chat opens only when the activity holds a chatLifecycleObserver; otherwise this
                // selector does nothing.
                if (pdpActivity.chatLifecycleObserver != null) {
                    pdpActivity.chatAttachable.openChat();
                }
                return Unit.INSTANCE;
            case 9:
                TrunkRoomHelper trunkRoomHelper = TrunkRoomHelper.INSTANCE;
                // With no devices known to TrunkRoomHelper, the MeltaLin section page opens. With
                // one or more devices, the Wi-Fi device page opens instead.
                IntentExtensionKtKt.startIntentActivity(pdpActivity, trunkRoomHelper.getDevices().isEmpty() ? PdpDestinationsKt.toIntent(PdpDestinations.ToMeltaLinSectionToPage.INSTANCE, pdpActivity) : PdpDestinationsKt.toIntent(PdpDestinations.ToWifiDeviceToPage.INSTANCE, pdpActivity));
                return Unit.INSTANCE;
            case 10:
                LVConnectHelper.Companion.openLVConnect(pdpActivity);
                return Unit.INSTANCE;
            default:
                // Clears the view model's selection before it starts the catalog-after-store-mode
                // page.
                PdpActivity.viewModelOf(pdpActivity).clearSelection();
                IntentExtensionKtKt.startIntentActivity(pdpActivity, PdpDestinationsKt.toIntent(PdpDestinations.ToCatalogAfterStoreModePage.INSTANCE, pdpActivity));
                return Unit.INSTANCE;
        }
    }
}
