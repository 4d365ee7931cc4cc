package app.scan;

import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanBottomSheetRouter;
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.ConnectToWifiSuccessFragment;
import com.lp.ble.entity.LPBluetoothDevice;

/** Runs a step of the scan sheet for the speaker just set up; action 0 shows the Wi-Fi success step. */
public final class ScanMainBottomSheetRunnable implements Runnable {
    public final ScanMainBottomSheet sheet;
    public final LPBluetoothDevice device;
    public final int action;

    public ScanMainBottomSheetRunnable(ScanMainBottomSheet sheet, LPBluetoothDevice device, int action) {
        this.sheet = sheet;
        this.device = device;
        this.action = action;
    }

    @Override
    public void run() {
        ConnectToWifiSuccessFragment fragment = new ConnectToWifiSuccessFragment();
        fragment.setListener(new ScanMainBottomSheet.WifiConnectionSuccessListener(sheet));
        ScanBottomSheetRouter.Companion.replaceFragment(sheet.getChildFragmentManager(), fragment, ConnectToWifiSuccessFragment.Companion.getTAG(), true);
    }
}
