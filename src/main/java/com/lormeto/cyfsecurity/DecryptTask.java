/*
 * Runs SensorDataBuilder.decryptN on the thread started by CYFManager.startDecryption, and logs
 * any exception with the decoded tag and message.
 */
package com.lormeto.cyfsecurity;

import app.challenge.StringDecoder;

import app.logging.AppLogger;

class DecryptTask implements Runnable {
    public static String logTag = StringDecoder.decode("");
    public static String logMessage = StringDecoder.decode("");

    @Override
    public final void run() {
        try {
            SensorDataBuilder.getInstance().decryptN();
        } catch (Exception e) {
            AppLogger.error(logTag, logMessage, e);
        }
    }

    public DecryptTask() {}
}
