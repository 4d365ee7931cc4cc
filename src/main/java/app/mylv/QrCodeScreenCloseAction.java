/*
 * Closes the QR code screen and records the close as a tracking event. Mode chooses the boolean
 * passed with the event.
 */
package app.mylv;

import com.lanteren.android.presentation.screen.account.lvpass.QRCodeScreenState;
import com.lanteren.android.presentation.screen.account.userworldwideid.UserWorldwideIdViewModel;
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class QrCodeScreenCloseAction implements Function0 {

    public final Function0 onClose;
    public final UserWorldwideIdViewModel viewModel;
    public final int mode;

    public QrCodeScreenCloseAction(Function0 onClose, UserWorldwideIdViewModel viewModel,
                                   QRCodeScreenState.Success success, int mode) {
        this.mode = mode;
        this.onClose = onClose;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // onClose runs before the tracking call, so an exception thrown by onClose means the close
        // event is never recorded. Mode 0 sends false and any other mode sends true.
        switch(this.mode) {
            case 0:
                this.onClose.invoke();
                this.viewModel.trackMyLvEvent(new MyLvTrackingUiModel.CloseQrCodeScreenEvent(false));
                return Unit.INSTANCE;
            default:
                this.onClose.invoke();
                this.viewModel.trackMyLvEvent(new MyLvTrackingUiModel.CloseQrCodeScreenEvent(true));
                return Unit.INSTANCE;
        }
    }
}
