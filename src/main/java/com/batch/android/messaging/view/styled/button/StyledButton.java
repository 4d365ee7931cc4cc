/*
 * Applies a map of style properties to a button: a parsed elevation of exactly zero removes its
 * state list animator, then the whole map goes to TextView.a with the button.
 */
package com.batch.android.messaging.view.styled.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.batch.android.o0.b_2;
import com.batch.android.s0.c_2;

import java.util.Map;

public class StyledButton extends AppCompatButton implements c_2 {

    // MARK: - Constructors

    public StyledButton(Context context) {
        super(context);
    }

    public StyledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StyledButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void a(Map<String, String> properties) {
        for (Map.Entry<String, String> property : properties.entrySet()) {
            // Keys match regardless of case; null results and nonzero values leave the animator as
            // it is.
            if ("elevation".equalsIgnoreCase(property.getKey())) {
                Float value = b_2.a(property.getValue());
                // A zero elevation also removes the pressed state animation
                if (value != null && value == 0f) {
                    setStateListAnimator(null);
                }
            }
        }

        TextView.a(this, properties);
    }

}
