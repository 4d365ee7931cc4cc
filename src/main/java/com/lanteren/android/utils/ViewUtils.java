/*
 * Applies optional background and text colours to a Button from hex strings, adding a missing "#"
 * so that "ff0000" and "#ff0000" both work. Each colour is handled on its own, and a null, empty
 * or unparsable value leaves that property unchanged.
 */
package com.lanteren.android.utils;

import android.graphics.Color;
import android.widget.Button;

public class ViewUtils {
  public static void customizeActionButton(Button button, String backgroundColorString, String textColorString) {
    if( backgroundColorString != null && !backgroundColorString.isEmpty() ) {
      if( !backgroundColorString.startsWith("#") ) {
        backgroundColorString = "#" + backgroundColorString;
      }

      try {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse; the catch
        // absorbs it, so a bad value does not reach the caller.
        int backgroundColor = Color.parseColor(backgroundColorString);
        button.setBackgroundColor(backgroundColor);
      } catch (IllegalArgumentException ex) {
        // do not modify
      }
    }

    if( textColorString != null && !textColorString.isEmpty() ) {
      if( !textColorString.startsWith("#") ) {
        textColorString = "#" + textColorString;
      }

      try {
        int textColor = Color.parseColor(textColorString);
        button.setTextColor(textColor);
      } catch (IllegalArgumentException ex) {
        // do not modify
      }    }
  }
}
