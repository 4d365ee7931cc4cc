/*
 * Routes a LocationDialog button click by its stored choice: 0 reports acceptance, and any other
 * value reports a decline. Both go through LocationDialog's static notify methods.
 */
package com.lanmezo.universal.internal.location;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int choice;
    public final LocationDialog dialog;

    public DialogButtonListener(LocationDialog dialog, int choice) {
        this.choice = choice;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int choice = this.choice;
        LocationDialog d = this.dialog;

        switch (choice) {
            // LocationDialog passes 0 for its positive button and 1 for its negative one, so a
            // value such as 2 would also count as declined.
            case 0:
                LocationDialog.notifyAccepted(d, dialog, which);
                return;
            default:
                LocationDialog.notifyDeclined(d, dialog, which);
                return;
        }
    }
}
