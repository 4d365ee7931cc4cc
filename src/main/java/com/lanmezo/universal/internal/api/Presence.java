package com.lanmezo.universal.internal.api;

/** Presence states the engine's presence module is set to (by ordinal). */
public enum Presence {
    OFFLINE,
    ONLINE,
    BUSY,
    AWAY
}
