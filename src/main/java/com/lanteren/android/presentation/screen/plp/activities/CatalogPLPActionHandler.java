/*
 * One callback object that performs one of ten CatalogPLPActivity actions, picked by the kind
 * fixed at construction. The actions are: clearing quick-access filters, sending tracking events,
 * opening chat, finishing the activity, opening the wishlist, or launching the transparent filters
 * page for sort or for more filters. Kind 0 returns whatever clearQuickAccessFilters returns, and
 * every other kind returns Unit.
 */
package com.lanteren.android.presentation.screen.plp.activities;

import com.lanteren.android.core.extensions.IntentExtensionKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDestinations;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDestinationsKt;
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType;
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource;
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CatalogPLPActionHandler implements Function0 {
    // Selects which activity action this callback performs
    public final int kind;
    public final CatalogPLPActivity activity;

    public CatalogPLPActionHandler(CatalogPLPActivity catalogPLPActivity, int i) {
        this.kind = i;
        this.activity = catalogPLPActivity;
    }

    @Override
    public final Object invoke() {
        CatalogPLPActivity catalogPLPActivity = this.activity;
        switch (this.kind) {
            case 0:
                return CatalogPLPActivity.clearQuickAccessFilters(catalogPLPActivity);
            case 1:
                CatalogPLPActivity.getQuickAccessViewModel(catalogPLPActivity).trackHit(new QuickAccessFiltersTrackingUiModel.FiltersErrorEvent(QafSource.PLP));
                return Unit.INSTANCE;
            case 2:
                CatalogPLPActivity.getQuickAccessViewModel(catalogPLPActivity).trackHit(new QuickAccessFiltersTrackingUiModel.ClearAllFiltersEvent(QafSource.PLP));
                return Unit.INSTANCE;
            case 3:
                // Only when the chat observer has been initialized
                if (catalogPLPActivity.chatLifecycleObserver != null) {
                    catalogPLPActivity.getChatLifecycleObserver$presentation_prodRelease().openChat(catalogPLPActivity);
                }
                return Unit.INSTANCE;
            case 4:
                catalogPLPActivity.finish();
                return Unit.INSTANCE;
            case 5:
                // Turns the wishlist destination into an intent for this activity and starts it
                // directly, without the activity's intentLauncher.
                IntentExtensionKt.startActivity(catalogPLPActivity, PLPDestinationsKt.toIntent(PLPDestinations.ToWishlistPage.INSTANCE, catalogPLPActivity));
                return Unit.INSTANCE;
            case 6:
                // The selected drop-down is recorded on the view model before the filters page is
                // launched. The same SORT_BY type goes to both calls.
                CatalogPLPActivity.getQuickAccessViewModel(catalogPLPActivity).onDropDownSelected(FiltersDropDownType.SORT_BY);
                // Launched through the activity's intentLauncher rather than started directly as
                // in kind 5.
                IntentExtensionKt.launchIntent(FiltersDestinationsKt.toIntent(new FiltersDestinations.ToTransparentFiltersPage(QafSource.PLP, FiltersDropDownType.SORT_BY), catalogPLPActivity), catalogPLPActivity.intentLauncher);
                return Unit.INSTANCE;
            case 7:
                // Same two steps as kind 6, with MORES_FILTERS in place of SORT_BY.
                CatalogPLPActivity.getQuickAccessViewModel(catalogPLPActivity).onDropDownSelected(FiltersDropDownType.MORES_FILTERS);
                IntentExtensionKt.launchIntent(FiltersDestinationsKt.toIntent(new FiltersDestinations.ToTransparentFiltersPage(QafSource.PLP, FiltersDropDownType.MORES_FILTERS), catalogPLPActivity), catalogPLPActivity.intentLauncher);
                return Unit.INSTANCE;
            case 8:
                CatalogPLPActivity.getQuickAccessViewModel(catalogPLPActivity).trackHit(new QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen(QafSource.PLP));
                return Unit.INSTANCE;
            // Catches every kind not listed above, so kind 9, larger values and negatives all send
            // the CloseFiltersEvent singleton. It is the only event here built without
            // QafSource.PLP.
            default:
                CatalogPLPActivity.getQuickAccessViewModel(catalogPLPActivity).trackHit(QuickAccessFiltersTrackingUiModel.CloseFiltersEvent.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
