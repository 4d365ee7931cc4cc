/*
 * Records a screenshot-intention tracking event for the QR code screen through the view model.
 * Mode chooses the boolean the event carries.
 */
package app.mylv;

import com.lanteren.android.presentation.screen.account.lvpass.QRCodeScreenState;
import com.lanteren.android.presentation.screen.account.userworldwideid.UserWorldwideIdViewModel;
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenShotIntentionAction implements Function0 {

    public final UserWorldwideIdViewModel viewModel;
    public final int mode;

    public ScreenShotIntentionAction(UserWorldwideIdViewModel viewModel,
                                     QRCodeScreenState.Success success, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Mode 0 sends the event with false and any other mode sends it with true. Nothing is
        // recorded other than this single event.
        switch(this.mode) {
            case 0:
                this.viewModel.trackMyLvEvent(new MyLvTrackingUiModel.ScreenShotIntentionEvent(false));
                return Unit.INSTANCE;
            default:
                this.viewModel.trackMyLvEvent(new MyLvTrackingUiModel.ScreenShotIntentionEvent(true));
                return Unit.INSTANCE;
        }
    }
}
