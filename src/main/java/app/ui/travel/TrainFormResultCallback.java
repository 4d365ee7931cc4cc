/*
 * Receives an activity result for a TrainFormFragment. It hands the result to the fragment's
 * static departure handler for kind 0, or to its arrival handler for any other kind.
 */
package app.ui.travel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanteren.android.presentation.screen.connectivity.travel.form.TrainFormFragment;

public final class TrainFormResultCallback implements ActivityResultCallback {
    public final int kind;
    public final TrainFormFragment fragment;

    public TrainFormResultCallback(TrainFormFragment trainFormFragment, int kind) {
        this.kind = kind;
        this.fragment = trainFormFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        int kind = this.kind;
        TrainFormFragment trainFormFragment = this.fragment;
        // The launcher must deliver an ActivityResult; any other type throws ClassCastException
        // before either handler runs.
        ActivityResult activityResult = (ActivityResult) result;
        switch (kind) {
            case 0:
                TrainFormFragment.onDepartureStationResult(trainFormFragment, activityResult);
                return;
            default:
                TrainFormFragment.onArrivalStationResult(trainFormFragment, activityResult);
                return;
        }
    }
}
