/*
 * Runnable bound to a scan bottom sheet: selector 0 calls S on the sheet's child fragment manager,
 * and any other value dismisses the sheet itself.
 */
package app.scan;

import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet;

public final class ScanSheetAction implements Runnable {
    public final ScanMainBottomSheet sheet;
    public final int selector;

    public ScanSheetAction(ScanMainBottomSheet scanMainBottomSheet, int i) {
        this.selector = i;
        this.sheet = scanMainBottomSheet;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                ScanMainBottomSheet.Companion companion = ScanMainBottomSheet.Companion;
                // getChildFragmentManager throws IllegalStateException when the fragment is not
                // attached, so this branch must run while the sheet is attached.
                this.sheet.getChildFragmentManager().S();
                return;
            default:
                this.sheet.dismiss();
        }
    }
}
