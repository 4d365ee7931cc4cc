/*
 * Runs one wishlist activity action chosen by id. Id 0 closes the activity. Ids 2 and 4 tell the
 * view model a catalog was requested and then launch the catalog page intent. Every other id,
 * including negative ones, opens chat through the activity's chat lifecycle observer.
 */
package com.lanteren.android.presentation.screen.wishlist;

import com.lanteren.android.core.extensions.IntentExtensionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WishlistActivityAction implements Function0<Unit> {
    public final int id;
    public final WishlistActivity activity;
    public WishlistActivityAction(final WishlistActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        WishlistDestinations.ToCatalogPage toCatalogPage = WishlistDestinations.ToCatalogPage.INSTANCE;
        final WishlistActivity activity = this.activity;
        switch (id) {
            case 0: {
                WishlistActivity.Companion companion = WishlistActivity.Companion;
                // When the IS_STORE_MODE_CONTEXT extra is true, the activity finishes only if the
                // view model's canClose() returns true and otherwise stays open. When the extra is
                // false or missing (default false), it always finishes.
                if (activity.getIntent().getBooleanExtra("IS_STORE_MODE_CONTEXT", false)) {
                    final boolean canClose = WishlistActivity.viewModelOf(activity).canClose();
                    if (canClose) {
                        activity.finish();
                    }
                }
                else {
                    activity.finish();
                }
                return Unit.INSTANCE;
            }
            case 1:
                // The observer is only set once the activity has been injected
                if (activity.chatLifecycleObserver != null) {
                    activity.getChatLifecycleObserver$presentation_prodRelease().openChat(activity);
                }
                return Unit.INSTANCE;
            case 2:
                WishlistActivity.viewModelOf(activity).onCatalogRequested();
                IntentExtensionKt.launch(activity, WishlistDestinationsKt.toIntent(toCatalogPage, activity));
                return Unit.INSTANCE;
            case 3:
                if (activity.chatLifecycleObserver != null) {
                    activity.getChatLifecycleObserver$presentation_prodRelease().openChat(activity);
                }
                return Unit.INSTANCE;
            case 4:
                WishlistActivity.viewModelOf(activity).onCatalogRequested();
                IntentExtensionKt.launch(activity, WishlistDestinationsKt.toIntent(toCatalogPage, activity));
                return Unit.INSTANCE;
            default:
                // As with ids 1 and 3, chat opens only when the observer field is non-null;
                // otherwise this id does nothing.
                if (activity.chatLifecycleObserver != null) {
                    activity.getChatLifecycleObserver$presentation_prodRelease().openChat(activity);
                }
                return Unit.INSTANCE;
        }
    }
}
