/*
 * Marker interface kept through shrinking, with no members.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

@Keep
public interface ApplierTarget {
}
