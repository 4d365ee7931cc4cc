package com.renvivel.common.utility;

/** Storage sizes in binary units (1 KB = 1024 bytes), converted like TimeUnit converts time. */
public enum CapacityUnit {
    BYTES(1L),
    KBS(1L << 10),
    MBS(1L << 20),
    GBS(1L << 30);

    private final long bytes;

    CapacityUnit(long bytes) {
        this.bytes = bytes;
    }

    public long toBytes(long amount) {
        return amount * bytes;
    }

    public long toKBs(long amount) {
        return amount * bytes / KBS.bytes;
    }
}
