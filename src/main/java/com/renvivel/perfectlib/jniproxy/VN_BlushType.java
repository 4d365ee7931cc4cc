/*
 * Maps the three blush types to the int values native code uses, and back again. MATTE is set to 0
 * explicitly and each later constant takes the running counter, so SATIN gets 1 and SHIMMER gets
 * 2.
 */
package com.renvivel.perfectlib.jniproxy;

public enum VN_BlushType {
  VN_BLUSH_MATTE(0x0),
  VN_BLUSH_SATIN,
  VN_BLUSH_SHIMMER;

  private final int value;

  VN_BlushType(int count) {
    this.value = count;
    VN_BlushType.BlushTypeCounter.nextValue = count + 1;
  }

  VN_BlushType() {
    this.value = VN_BlushType.BlushTypeCounter.nextValue++;
  }

  public static VN_BlushType swigToEnum(int value) {
    VN_BlushType[] values = (VN_BlushType[])VN_BlushType.class.getEnumConstants();
    if ((value < values.length) && (value >= 0) && (values[value].value == value)) {
      return values[value];
    }
    for (VN_BlushType entry : values) {
      if (entry.value == value) {
        return entry;
      }
    }
    throw new IllegalArgumentException("No enum " + VN_BlushType.class + " with value " + value);
  }

  /**
   * Held in a nested class because an enum constructor may not read its own enum's non-constant
   * static fields.
   */
  public abstract static class BlushTypeCounter {
    public static int nextValue = 0x0;
  }

  public final int swigValue() {
    return value;
  }
}
