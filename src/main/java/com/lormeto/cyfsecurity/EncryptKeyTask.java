/*
 * Runs SensorDataBuilder.encryptKeyN on a thread started by CYFManager.startEncryption, which
 * RefreshTask triggers on every fifth refresh. Any exception is logged.
 */
package com.lormeto.cyfsecurity;

import app.challenge.StringDecoder;

import app.logging.AppLogger;

class EncryptKeyTask implements Runnable {
    public static String logMessage = StringDecoder.decode("");
    public static String logTag = StringDecoder.decode("");

    @Override
    public final void run() {
        try {
            SensorDataBuilder.getInstance().encryptKeyN();
        } catch (Exception e) {
            AppLogger.error(logTag, logMessage, e);
        }
    }

    public EncryptKeyTask() {}
}
