/*
 * Keeps one shared instance, created lazily by the synchronized init() and discarded by
 * getInstance(), that holds two char arrays, a SecretKey, a getActionCode reference and an int.
 * The char arrays are written and read through paired overloads that store and return the same
 * array reference, so writer and reader share one array. Nearly every method also advances the two
 * static counters by adding a fixed constant modulo 128, each counter being derived from the
 * other.
 */
package com.solretix.a;

import androidx.media3.session.g0;

import javax.crypto.SecretKey;

final class setAutofillHints {
    private static setAutofillHints Cardinal = null;
    // Call counters mixed on every access; their parity guards branches that are not meant to run.
    private static int onCReqSuccess = 1;
    private static int getWarnings = 0;
    SecretKey cca_continue;
    private char[] cleanup;
    private char[] configure;
    getActionCode init;

    int getInstance = 0;

    public final char[] cca_continue() {
        int i = onCReqSuccess;
        // These steps compute (onCReqSuccess + 31) % 128, because 2·(i|31) − (i^31) equals i+31;
        // from the starting value 1, getWarnings becomes 32 and the next update sets onCReqSuccess
        // to (32+37) % 128 = 69.
        int i2 = (i | 31) << 1;
        int i3 = -(i ^ 31);
        int i4 = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
        getWarnings = i4;
        char[] cArr = this.cleanup;
        onCReqSuccess = ((i4 & 37) + (i4 | 37)) % 128;
        return cArr;
    }

    public final char[] configure() {
        int i = onCReqSuccess;
        int i2 = i & 49;
        int i3 = -(-((i ^ 49) | i2));
        // Adds 49 to the counter: the OR and XOR terms reduce to 2·(i|49) − (i^49), which is i+49.
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        int i5 = i4 % 128;
        getWarnings = i5;
        char[] cArr = this.configure;
        if (i4 % 2 != 0) {
            int i6 = 68 / 0;
        }
        int i7 = (i5 ^ 109) + ((i5 & 109) << 1);
        onCReqSuccess = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 70 / 0;
        }
        return cArr;
    }

    public final void cca_continue(char[] cArr) {
        int i = getWarnings;
        int i2 = i & 47;
        int i3 = i | 47;
        int i4 = (((i2 | i3) << 1) - (i3 ^ i2)) % 128;
        onCReqSuccess = i4;
        // Keeps the caller's array itself, so later edits by the caller are visible through
        // cca_continue().
        this.cleanup = cArr;
        int i5 = i4 & 103;
        int i6 = -(-(i4 | 103));
        int i7 = (i5 & i6) + (i5 | i6);
        getWarnings = i7 % 128;
        if (i7 % 2 != 0) {
            throw null;
        }
    }

    public final void configure(char[] cArr) {
        int i = getWarnings;
        int i2 = i & 3;
        // The XOR part plus the doubled AND part equals i+3, so onCReqSuccess becomes (getWarnings
        // + 3) % 128.
        int i3 = (~i2 & (i | 3)) + (i2 << 1);
        onCReqSuccess = i3 % 128;
        this.configure = cArr;
        if (i3 % 2 == 0) {
            int i4 = 20 / 0;
        }
        int i5 = ((i | 109) << 1) - (i ^ 109);
        onCReqSuccess = i5 % 128;
        if (i5 % 2 == 0) {
            int i6 = 88 / 0;
        }
    }

    private setAutofillHints() {
    }

    public static void getInstance() {
        int i = getWarnings;
        int i2 = (i ^ 95) + ((i & 95) << 1);
        onCReqSuccess = i2 % 128;
        // Clears the shared instance, so the next init() builds a fresh object whose fields start
        // as null or 0.
        Cardinal = null;
        if (i2 % 2 == 0) {
            throw null;
        }
        onCReqSuccess = (i + 17) % 128;
    }

    /**
     * Synchronized on the class so that concurrent first calls create only one instance; the same
     * object is returned until getInstance() clears it.
     */
    public static synchronized setAutofillHints init() {
        int i = onCReqSuccess;
        int i2 = (i & 67) + (i | 67);
        getWarnings = i2 % 128;
        boolean exists;
        if (i2 % 2 != 0) {
            setAutofillHints current = Cardinal;
            int i3 = 71 / 0;
            exists = current != null;
        } else {
            exists = Cardinal != null;
        }
        if (!exists) {
            Cardinal = new setAutofillHints();
            int i4 = getWarnings;
            onCReqSuccess = g0.u(i4 & ~87 | ~i4 & 87, ~((i4 & 87) << 1), 1, 128);
        }
        setAutofillHints instance2 = Cardinal;
        int i5 = onCReqSuccess;
        int i6 = (i5 & 49) + (i5 | 49);
        getWarnings = i6 % 128;
        if (i6 % 2 != 0) {
            throw null;
        }
        return instance2;
    }

    public final getActionCode Cardinal() {
        int i = (onCReqSuccess + 13) % 128;
        getWarnings = i;
        // Returns the stored getActionCode reference as is, with no copy.
        getActionCode getactioncode = this.init;
        int i2 = (i & 9) + (i | 9);
        onCReqSuccess = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return getactioncode;
    }
}
