package com.zentalia.core.status;

/**
 * The SlaveMask a device reports: "1" masks it from grouping, anything else leaves it unmasked.
 */
public enum LPPendingMask {
    LP_PENDING_UNMASK,
    LP_PENDING_MASK;

    public static LPPendingMask byOrdinal(String mask) {
        return "1".equals(mask == null ? null : mask.trim()) ? LP_PENDING_MASK : LP_PENDING_UNMASK;
    }
}
