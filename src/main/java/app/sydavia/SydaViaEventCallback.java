/*
 * Adapts a SydaVia view-model into a one-argument callback. Kind 0 reports a scroll percentage as
 * a tracking event, and any other kind applies a new location.
 */
package app.sydavia;

import android.location.Location;

import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel;
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SydaViaEventCallback implements Function1 {
    public final int kind;
    public final SydaViaViewModel viewModel;

    public SydaViaEventCallback(SydaViaViewModel sydaViaViewModel, int kind) {
        this.kind = kind;
        this.viewModel = sydaViaViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be a non-null Integer; unboxing null throws
                // NullPointerException before any event is tracked.
                this.viewModel.trackEvent(new SydaViaTrackingUiModel.ScrollPercentageReachedEvent(((Integer) obj).intValue()));
                return Unit.INSTANCE;
            default:
                Location location = (Location) obj;
                SydaViaViewModel sydaViaViewModel = this.viewModel;
                // The location is stored before the refreshing flag is cleared, so the refresh
                // ends only once the new location is in place.
                sydaViaViewModel.updateLocation(location);
                sydaViaViewModel.setRefreshing(false);
                return Unit.INSTANCE;
        }
    }
}
