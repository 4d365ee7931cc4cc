/*
 * Installs at most one FileLogger, held in instance, and registers it with Log. install and the
 * uninstall methods swap instance by compare-and-set, so concurrent calls cannot register two
 * loggers or close one twice; whichever thread wins the swap does the add, remove and close.
 */
package com.renvivel.common.logger;

import com.renvivel.common.utility.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FileLogManager {
    /**
     * Holds the installed FileLogger, or null when none is installed.
     */
    public static final AtomicReference instance = new AtomicReference();

    public static void uninstall() {
        final AtomicReference atomicReference = instance;
        final FileLogger logger = (FileLogger) atomicReference.get();
        if (logger == null) {
            return;
        }
        while (true) {
            // If the swap fails, another thread has replaced or cleared instance, and that thread
            // owns the close.
            if (atomicReference.compareAndSet(logger, null)) {
                Log.loggers.remove(logger);
                logger.close();
                return;
            } else if (atomicReference.get() != logger) {
                return;
            }
        }
    }

    /**
     * Does nothing if a logger is already installed or logDir is null or not a directory. The file
     * is named yyyy-MM-dd_HH-mm-ss_sdk.txt from the current time.
     */
    public static void install(File logDir) {
        final AtomicReference atomicReference = instance;
        if (atomicReference.get() == null) {
            if (logDir == null) {
                return;
            }
            if (!logDir.isDirectory()) {
                return;
            }
            String format = ((SimpleDateFormat) FileLogger.FILE_DATE_FORMAT.get()).format(new Date()) + "_sdk.txt";
            File logFile = new File(logDir, format);
            // Built before the swap. Its constructor already starts the logger thread and the
            // old-file cleanup, even when this thread loses.
            final FileLogger logger = new FileLogger(logDir, logFile);
            // If another thread installed first, ours is never added and is closed.
            while (!atomicReference.compareAndSet(null, logger)) {
                if (atomicReference.get() != null) {
                    logger.close();
                    return;
                }
            }
            Log.addLogger(logger);
        }
    }

    public static void uninstallAll() {
        // Console output is turned off first. The loop then keeps clearing instance until it reads
        // null, so a logger installed meanwhile is removed too.
        setConsolePrinting(false);
        for (FileLogger logger = (FileLogger) instance.get(); logger != null; logger = (FileLogger) instance.get()) {
            final AtomicReference atomicReference = instance;
            do {
                if (atomicReference.compareAndSet(logger, null)) {
                    Log.loggers.remove(logger);
                    logger.close();
                    break;
                }
            } while (atomicReference.get() == logger);
        }
    }

    public static void setConsolePrinting(boolean yes) {
        Log.Printer printer = yes ? Log.Printer.DEFAULT : Log.Printer.NOP;
        int level = Log.level;
        Objects.requireNonNull(printer, "printer == null");
        Log.printer = printer;
    }
}
