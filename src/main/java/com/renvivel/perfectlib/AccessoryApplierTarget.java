package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

/** What an accessory applier can apply to. */
@Keep
public interface AccessoryApplierTarget extends ApplierTarget {
}
