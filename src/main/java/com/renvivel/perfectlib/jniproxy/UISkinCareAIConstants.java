/*
 * An empty interface: it declares no constants or methods for implementers to inherit.
 */
package com.renvivel.perfectlib.jniproxy;

public interface UISkinCareAIConstants {
}
