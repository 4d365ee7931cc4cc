/*
 * Keeps four named char arrays, a buffer and a flag per instance, while two static counters shared
 * by all instances are stepped modulo 128 on every setter and getter call, so results depend on
 * the order of calls across every instance.
 */
package com.solretix.core;

import com.solretix.shared.cs.utils.ThreeDSStrings;

// Every accessor advances the two static counters; the parity of the new value decides some branches.
public final class CharStore {
    private static int warnings = 0;
    private static int sdkVersion = 1;
    private char[] buffer;
    public char[] configureChars;
    public char[] continueChars;
    public char[] firstChars;
    public char[] initChars;
    public boolean flag;

    /**
     * All four arrays start as the same default reference, so changing one in place changes the
     * others until a setter replaces it.
     */
    public CharStore() {
        char[] defaultChars = ThreeDSStrings.DEFAULT_CHAR_VALUE;
        this.initChars = defaultChars;
        this.continueChars = defaultChars;
        this.flag = false;
        this.configureChars = defaultChars;
        this.firstChars = defaultChars;
    }

    public final void setFirst(char[] value) {
        // These two lines reduce to sdkVersion = (warnings + 79) % 128; with warnings 0 that gives
        // 79.
        int i = ((warnings | 80) << 1) - (warnings ^ 80);
        sdkVersion = (~i + (i << 1)) % 128;
        this.firstChars = value;
    }

    public final void setInit(char[] value) {
        int i = (warnings + 77) % 128;
        sdkVersion = i;
        int i2 = i % 2;
        this.initChars = value;

        if (i2 == 0) {
            int i3 = 65 / 0;
        }
    }

    public final void setContinue(char[] value) {
        // This reduces to warnings + 3, so warnings 0 gives sdkVersion 3.
        int i = (((warnings ^ 3) | -(-((warnings & 3) << 1))) << 1) - ((-(-((warnings & 3) << 1))) ^ (warnings ^ 3));
        sdkVersion = i % 128;
        int i2 = i % 2;
        this.continueChars = value;

        if (i2 == 0) {
            int i3 = 60 / 0;
        }
    }

    public final void setConfigure(char[] value) {
        // Example: from sdkVersion 1, warnings becomes 56, and sdkVersion then becomes 23 because
        // 151 % 128 = 23.
        int i = (sdkVersion + 55) % 128;
        warnings = i;
        int i2 = i % 2;
        this.configureChars = value;

        if (i2 != 0) {
            int i3 = 83 / 0;
        }
        sdkVersion = (i + 95) % 128;
    }

    public final void setBuffer(char[] value) {
        int current = sdkVersion;
        this.buffer = value;
        warnings = (current + 119) % 128;
    }

    public final char[] getBuffer() {
        // This equals (sdkVersion + 43) % 128; from 1 it gives 44, which is even, so the buffer is
        // returned.
        int i = (((sdkVersion | 43) << 1) - (~sdkVersion & 43 | sdkVersion & ~43)) % 128;
        warnings = i;
        if (!(i % 2 != 0)) {
            return this.buffer;
        }
        throw null;
    }

    public final void toggleFlag() {
        // This reduces to warnings + 55, so the flag ends up true exactly when warnings is even;
        // from warnings 0, i = 55 is odd and the flag is set true.
        int i = (((warnings & 55) | -(-(warnings ^ 55 | warnings & 55))) << 1) - ((warnings & 55) ^ -(-(warnings ^ 55 | warnings & 55)));
        sdkVersion = i % 128;
        if (i % 2 == 0) {
            this.flag = false;

            return;
        }
        this.flag = true;
    }
}
