/*
 * Maps lipliner type constants to integer values and back; values come from a shared counter as
 * constants are built, in declaration order.
 */
package com.renvivel.perfectlib.jniproxy;

public enum VN_Lipliner_Type {

    LIPLINER_THICK(0, 0), 
    LIPLINER_BRIGHT(1);

    public final int swigValue() {
        return this.value;
    }

    /**
     * Checks the slot at index first, then scans all constants; 1 returns LIPLINER_BRIGHT
     * directly, while 5 or -1 throws.
     */
    public static VN_Lipliner_Type swigToEnum(int index) {
        VN_Lipliner_Type[] constants = VN_Lipliner_Type.class.getEnumConstants();
        if (index < constants.length && index >= 0 && constants[index].value == index) {
            return constants[index];
        }
        for (VN_Lipliner_Type enumConst : constants) {
            if (enumConst.value == index) {
                return enumConst;
            }
        }
        throw new IllegalArgumentException("No enum " + VN_Lipliner_Type.class + " with value " + index);
    }

    private final int value;

    /**
     * Takes and advances the counter, so LIPLINER_BRIGHT gets 1 after LIPLINER_THICK resets it to
     * 1.
     */
    VN_Lipliner_Type(int swigValue) {
        this.value = SwigCounter.nextValue++;
    }

    // Explicit value; the following constants continue counting from it.
    VN_Lipliner_Type(int swigValue, int unused) {
        this.value = 0;
        SwigCounter.nextValue = 1;
    }


    public abstract static class SwigCounter {
        public static int nextValue = 0;
    }

}
