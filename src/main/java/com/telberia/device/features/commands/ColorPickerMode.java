/*
 * Lists the colour-picker modes, each paired with a byte identifier.
 */
package com.telberia.device.features.commands;

import androidx.annotation.Keep;

@Keep
public enum ColorPickerMode {

  BRIGHTNESS((byte) 1),
  IMPACT((byte) 2),
  NONE((byte) -1),
  ALWAYS_ON((byte) 0x0);

  private byte byteID;

  private ColorPickerMode(byte i) {
    this.byteID = i;
  }

  public byte getByteID() {
    return byteID;
  }

  @Override
  public String toString() {
    // Gives the byte before the constant name, for example "-1 NONE".
    return byteID + " " + super.toString();
  }
}
