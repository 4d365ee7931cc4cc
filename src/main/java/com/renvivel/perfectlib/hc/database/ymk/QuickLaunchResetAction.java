/*
 * On database corruption, resets the stored built-in content version to an empty string and then
 * imports the default database again.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;

final class QuickLaunchResetAction extends DatabaseOpenHelper.CorruptionHandler {
    @Override
    public final void onCorrupted() {
        QuickLaunchPreferenceHelper.setBuiltInContentVersionString("");
        DatabaseOpenHelper.BuiltInDatabaseHelper.importDefaultDatabase();
    }

    public QuickLaunchResetAction() {}
}
