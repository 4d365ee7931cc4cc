/*
 * Sends an activity result to one of two static handlers on DistantRepairAssessmentBffFragment,
 * passing the fragment stored at construction.
 */
package app.dispatch2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentBffFragment;

public final class DistantRepairResultCallback implements ActivityResultCallback {
    // selects which of the merged callbacks runs
    public final int variant;
    public final DistantRepairAssessmentBffFragment fragment;

    public DistantRepairResultCallback(DistantRepairAssessmentBffFragment distantRepairAssessmentBffFragment, int i) {
        this.variant = i;
        this.fragment = distantRepairAssessmentBffFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The cast means the launcher must deliver an ActivityResult, or a ClassCastException is
        // thrown. Variant 0 selects the address editor handler, and any other value the
        // cancellation reason handler.
        switch (this.variant) {
            case 0:
                DistantRepairAssessmentBffFragment.onAddressEditorResult(this.fragment, (ActivityResult) obj);
                return;
            default:
                DistantRepairAssessmentBffFragment.onCancellationReasonResult(this.fragment, (ActivityResult) obj);
                return;
        }
    }
}
