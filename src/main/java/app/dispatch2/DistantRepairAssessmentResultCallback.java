/*
 * Routes an activity result to one of two static handlers on DistantRepairAssessmentFragment,
 * always passing the fragment given at construction.
 */
package app.dispatch2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentFragment;

public final class DistantRepairAssessmentResultCallback implements ActivityResultCallback {
    // selects which of the merged callbacks runs
    public final int variant;
    public final DistantRepairAssessmentFragment fragment;

    public DistantRepairAssessmentResultCallback(DistantRepairAssessmentFragment distantRepairAssessmentFragment, int i) {
        this.variant = i;
        this.fragment = distantRepairAssessmentFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The result is cast to ActivityResult, so any other object throws ClassCastException.
        // Variant 0 reaches the address editor handler, and every other value the cancellation
        // reason handler.
        switch (this.variant) {
            case 0:
                DistantRepairAssessmentFragment.onAddressEditorResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                DistantRepairAssessmentFragment.onCancellationReasonResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
