/*
 * Holds a single shared atomic counter that starts at zero.
 */
package com.renvivel.common.utility;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final AtomicInteger sequence = new AtomicInteger(0);

}
