package com.zentalia.bonjour.utils;

/**
 * Sleep that keeps the thread's interrupt flag instead of throwing.
 */
public class ThreadUtils {
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
