/*
 * Names the two sides of a device pair and decodes them from a raw byte.
 */
package com.telberia.device.enums;

import androidx.annotation.Keep;

/**
 *
 * Identifiers of the two devices of a pair.
 *
 */
@Keep
public enum PairOrientation {

    LEFT(0),
    RIGHT(1),
    UNKNOWN(255);

  /**
   * The byte widens to int, so 255 is matched through (byte)255, which is -1. Any other value
   * returns null.
   */
  public static PairOrientation from(byte value) {
      if (value == 0) return LEFT;
      if (value == 1) return RIGHT;
      if (value == (byte)255) return UNKNOWN;
      return null;
  }
    private int identifier;
    PairOrientation(int identifier) {
        this.identifier = identifier;
    }
    public int getIdentifier() {
        return identifier;
    }

}
