/*
 * Tracer type usable with try-with-resources; its only abstract method is inherited close.
 */
package com.renvivel.perfectlib.ymk.debug;

@FunctionalInterface
public interface DebugLog$Tracer extends AutoCloseable {
}
