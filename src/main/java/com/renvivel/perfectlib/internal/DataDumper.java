/*
 * Copies chosen folders from the app's private data directory into a fresh timestamped folder
 * under the external files path. dumpAll reads the three dump flags from the current DebugFlags
 * instance and calls copyDataFolder once per enabled flag, all into one root.
 */
package com.renvivel.perfectlib.internal;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.FileUtils;
import com.renvivel.perfectlib.ymk.Globals;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class DataDumper
{

    public static void dumpAll() throws FileNotFoundException
    {
        // The millisecond suffix gives each call its own root; suffix 12345 puts databases under
        // pf_dump_data_12345/databases.
        String dataDumpDirPath = Globals.getExternalFilesFolderPath() + "/pf_dump_data_" + System.currentTimeMillis();
        if (DebugFlags.instance.dumpDatabases)
            copyDataFolder("databases", dataDumpDirPath);
        if (DebugFlags.instance.dumpFiles)
            copyDataFolder("files", dataDumpDirPath);
        if (DebugFlags.instance.dumpPreferences)
            copyDataFolder("shared_prefs", dataDumpDirPath);
    }


    public static void copyDataFolder(String folderName, String toPath) throws FileNotFoundException
    {
        Threads.assertWorkerThread();
        final File privateDataDir;
        // Uses the device-protected data dir when Globals reports device-protected storage, else
        // the regular dataDir.
        if (Globals.getInstance().isDeviceProtectedStorage())
            privateDataDir = new File(Globals.getInstance().getApplicationInfo().deviceProtectedDataDir);
        else
            privateDataDir = new File(Globals.getInstance().getApplicationInfo().dataDir);
        File dir = new File(privateDataDir, folderName);
        File toDir = new File(toPath, folderName);
        if (dir.exists())
        {
            // mkdirs returns false if the target already exists or cannot be made, and then
            // nothing is copied.
            if (toDir.mkdirs())
                FileUtils.copyRecursively(dir, toDir);
        }
    }

}
