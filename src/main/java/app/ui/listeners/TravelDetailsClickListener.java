/*
 * Routes clicks on the travel details screen to one of four static TravelDetailsFragment actions,
 * chosen by the variant given at construction. Share and delete are bracketed by the Callback
 * enter and exit hooks and a SensorsDataAutoTrackHelper click record. Edit and save receive the
 * clicked view and run without that tracking.
 */
package app.ui.listeners;

import android.view.View;

import com.dynatrace.android.callback.Callback;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.lanteren.android.presentation.screen.connectivity.travel.detail.TravelDetailsFragment;

public final class TravelDetailsClickListener implements View.OnClickListener {
    /**
     * 0 edits, 1 shares, 2 asks for delete confirmation, and every other value, including
     * negatives, saves.
     */
    public final int variant;
    public final TravelDetailsFragment fragment;

    public TravelDetailsClickListener(TravelDetailsFragment fragment, int i) {
        this.variant = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TravelDetailsFragment fragment = this.fragment;
        switch (this.variant) {
            case 0:
                TravelDetailsFragment.onEditClick(fragment, view);
                return;
            case 1: {
                TravelDetailsFragment.Companion companion = TravelDetailsFragment.Companion;
                // Every onClick_enter must be matched by an onClick_exit. The action therefore
                // runs inside try, and the catch repeats the exit and tracking before rethrowing
                // any Throwable.
                Callback.onClick_enter(view);
                try {
                    TravelDetailsFragment.shareTravel(fragment);
                    Callback.onClick_exit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } catch (Throwable e) {
                    Callback.onClick_exit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    throw e;
                }
            }
            case 2: {
                TravelDetailsFragment.Companion companion2 = TravelDetailsFragment.Companion;
                Callback.onClick_enter(view);
                try {
                    TravelDetailsFragment.showDeleteConfirmation(fragment);
                    Callback.onClick_exit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                } catch (Throwable e) {
                    Callback.onClick_exit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    throw e;
                }
            }
            default:
                // This branch also covers out-of-range variants, so an unexpected variant triggers
                // a save rather than an error.
                TravelDetailsFragment.onSaveClick(fragment, view);
                return;
        }
    }
}
