/*
 * Runs one of several deferred actions chosen by kind and always returns Unit. target is the
 * receiver or callback of the action and argument is its input. Each kind expects particular
 * runtime types in both fields, and a mismatch fails with ClassCastException at the cast.
 */
package quarovo.lambdas;

import android.app.Activity;

import app.callbacks3.TaskRunnable;

import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeItemUiModel;
import com.lanteren.android.presentation.screen.catalog.quarovo.models.QuaroVoThemeUiModel;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiFragment;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.FragmentWifiConnectListener;
import com.lanteren.android.presentation.screen.feed.FeedViewModel;
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData;
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel;
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductShortUiModel;
import com.lanteren.android.presentation.screen.wishlist.model.WishlistItemUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredActionCallback implements Function0 {
    // Selects which of the deferred actions this instance performs.
    public final int kind;
    /**
     * The receiver or callback of the selected action: a Function2, Function1,
     * ConnectToWifiFragment or FeedViewModel, depending on kind.
     */
    public final Object target;
    /**
     * The input of the selected action. For kind 4 it is itself a callback, run after onStart.
     */
    public final Object argument;

    public DeferredActionCallback(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Only the product is passed on, not the whole theme item.
                ProductShortUiModel product = ((QuaroVoThemeItemUiModel) this.argument).getProduct();
                ((Function2) this.target).invoke(product, Boolean.TRUE);
                return Unit.INSTANCE;
            }
            case 1:
                ((Function1) this.target).invoke((QuaroVoThemeUiModel) this.argument);
                return Unit.INSTANCE;
            case 2: {
                // The fragment may be detached, so getActivity can return null. In that case the
                // listener task is skipped without error and Unit is still returned.
                Activity activity = ((ConnectToWifiFragment) this.target).getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new TaskRunnable((FragmentWifiConnectListener) this.argument, 7));
                }
                return Unit.INSTANCE;
            }
            case 3:
                ((FeedViewModel) this.target).addCalendarEvent((CalendarEventData) this.argument);
                return Unit.INSTANCE;
            // The order is fixed: onStart runs on the view model first, then the callback held in
            // argument runs.
            case 4:
                ((FeedViewModel) this.target).onStart();
                ((Function0) this.argument).invoke();
                return Unit.INSTANCE;
            // Clears the selected calendar event by passing null, then dismisses the permissions
            // view model.
            case 5:
                ((FeedViewModel) this.target).onCalendarEventClick(null);
                ((PermissionsViewModel) this.argument).dismiss();
                return Unit.INSTANCE;
            // Any kind other than 0 to 5, such as 6 or -1, lands here and reports the wishlist
            // item's SKU with a null second argument.
            default: {
                WishlistItemUiModel model = (WishlistItemUiModel) this.argument;
                ((Function2) this.target).invoke(model.skuIdModel(), null);
                return Unit.INSTANCE;
            }
        }
    }
}
