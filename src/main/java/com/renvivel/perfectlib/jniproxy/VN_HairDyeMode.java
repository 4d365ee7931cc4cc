/*
 * Gives the three hair dye modes the native int values 0, 1 and 2, using the same counter pattern
 * as the blush enum, and converts a native int back to a constant.
 */
package com.renvivel.perfectlib.jniproxy;

public enum VN_HairDyeMode {
  HAIR_DYE_GENERIC_MODE(0x0),
  HAIR_DYE_SALON_MODE,
  HAIR_DYE_OLD_SALON_MODE;

  private final int value;

  VN_HairDyeMode(int count) {
    this.value = count;
    VN_HairDyeMode.HairDyeModeCounter.nextValue = count + 1;
  }

  VN_HairDyeMode() {
    this.value = VN_HairDyeMode.HairDyeModeCounter.nextValue++;
  }

  public static VN_HairDyeMode swigToEnum(int value) {
    VN_HairDyeMode[] values = (VN_HairDyeMode[])VN_HairDyeMode.class.getEnumConstants();
    // swigToEnum(1) passes this index check and returns HAIR_DYE_SALON_MODE directly; 3 or -1
    // fails it, the scan below finds no match, and IllegalArgumentException is thrown.
    if ((value < values.length) && (value >= 0) && (values[value].value == value)) {
      return values[value];
    }
    for (VN_HairDyeMode entry : values) {
      if (entry.value == value) {
        return entry;
      }
    }
    throw new IllegalArgumentException("No enum " + VN_HairDyeMode.class + " with value " + value);
  }

  public abstract static class HairDyeModeCounter {
    public static int nextValue = 0x0;
  }

  public final int swigValue() {
    return value;
  }
}
