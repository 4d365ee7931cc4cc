/*
 * Checks that a touch where the end drawable sits leaves the text alone once the field has lost
 * its focus. The field is built in code with an AppCompat theme, given an end icon, unfocused,
 * laid out and filled, then sent one ACTION_DOWN near its right edge.
 */
package com.lanteren.android.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClickableEditTextTest {

    @Test
    public void tapOnTheEndAreaOfAnUnfocusedFieldKeepsTheText() {
        ClickableEditText field = new ClickableEditText(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar), null);
        ColorDrawable clearIcon = new ColorDrawable(Color.GRAY);
        // ColorDrawable has no intrinsic size, and setCompoundDrawablesRelative uses the bounds as
        // given, so the icon gets 24 by 24 pixels here.
        clearIcon.setBounds(0, 0, 24, 24);
        field.setCompoundDrawablesRelative(null, null, clearIcon, null);
        // Losing the focus hides the end drawable.
        field.onFocusChanged(false, View.FOCUS_DOWN, null);
        field.setPadding(0, 0, 0, 0);
        field.layout(0, 0, 300, 100);
        field.setText("abc");

        // With no padding, x=290 lies in the last 24 pixels of the 300-wide field (276 to 300),
        // the icon's area; y=50 is mid-height.
        MotionEvent down = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 290f, 50f, 0);
        field.onTouchEvent(down);
        down.recycle();

        assertEquals("abc", field.getText().toString());
    }
}
