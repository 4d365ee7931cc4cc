package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;

/** What a hand applier can apply to. */
@Keep
public interface HandApplierTarget extends ApplierTarget {
}
