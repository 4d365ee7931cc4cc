/*
 * Builds a log message about sharing a personal selection of the captured view model by returning
 * the result of b0.B. Mode 0 uses the text for a null or blank share URL, and any other mode uses
 * the text for a successful share.
 */
package wellanix;

import com.renvivel.perfectlib.photo.template.b0;
import com.lanteren.android.presentation.screen.wellanix.detail.WellaNixDetailViewModelImpl;

import kotlin.jvm.functions.Function0;

public final class ShareLogMessage implements Function0 {
    // Selects which of the merged lambda bodies this instance runs
    public final int mode;
    public final WellaNixDetailViewModelImpl viewModel;

    public ShareLogMessage(WellaNixDetailViewModelImpl viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // selectionId is read when invoke runs, not at construction, so the message
                // reflects the view model's value at that moment.
                return b0.B("Cannot share personal selection: shareURL is null or blank for selectionId=", this.viewModel.selectionId);
            default:
                return b0.B("Personal selection shared: selectionId=", this.viewModel.selectionId);
        }
    }
}
