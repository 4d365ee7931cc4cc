/*
 * Maps the one-byte power-off codes 0 to 5 to enum constants and translates each one to the
 * broader PowerOffReason; fromByte decodes an incoming byte and toPowerOffReason converts the
 * result.
 */
package com.telberia.device.messages;

import com.telberia.device.enums.PowerOffReason;

public enum PowerOffReasonCode {
    BATTERY_LOW(0),
    BUTTON_ACTION(1),
    CRITICAL_HEAT(2),
    LOCK(3),
    UPDATING(4),
    SMARTPHONE(5);

    private static final boolean DEBUG = false;
    private static final String TAG = "PowerOffReason";

    public byte value;

    /**
     * Any byte outside 0 to 5 yields null, including negative bytes such as (byte) 0xFF, which
     * widens to -1; callers must check for null before calling toPowerOffReason.
     */
    public static PowerOffReasonCode fromByte(byte byteValue) {
        switch ((int) byteValue) {
            case 0:
                return PowerOffReasonCode.BATTERY_LOW;
            case 1:
                return PowerOffReasonCode.BUTTON_ACTION;
            case 2:
                return PowerOffReasonCode.CRITICAL_HEAT;
            case 3:
                return PowerOffReasonCode.LOCK;
            case 4:
                return PowerOffReasonCode.UPDATING;
            case 5:
                return PowerOffReasonCode.SMARTPHONE;
            default:
                return null;
        }
    }

    /**
     * LOCK and UPDATING have no direct counterpart, so both fall to the default and become
     * PowerOffReason.UNKNOWN.
     */
    public PowerOffReason toPowerOffReason() {
        switch (this) {
            case BATTERY_LOW:
                return PowerOffReason.BATTERY_LOW;
            case CRITICAL_HEAT:
                return PowerOffReason.CRITICAL_HEAT;
            case BUTTON_ACTION:
                return PowerOffReason.BUTTON_ACTION;
            case SMARTPHONE:
                return PowerOffReason.SMARTPHONE;
            default:
                return PowerOffReason.UNKNOWN;
        }
    }

    PowerOffReasonCode(int value) {
        this.value = (byte) value;
    }
}
