/*
 * A click listener for ClickableEditText that turns password masking on and off and swaps the end
 * icon to match. It goes through the view's setCompoundDrawablesRelative override, so the new icon
 * also becomes the stored end drawable.
 */
package com.lanteren.android.presentation.screen.connectivity.views

import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.dpToPxInt

class PasswordClickableEditTextListener : ClickableEditText.ClickableEditTextListener {

    override fun onDrawableClicked(view: ClickableEditText) {
        // The icon bounds must be set by hand, because setCompoundDrawablesRelative uses the
        // drawable's bounds, not its own size.
        val drawableSize = dpToPxInt(12)
        // A null transformation means the text is shown in plain form, so this tap masks it. The
        // else branch unmasks it.
        if (view.transformationMethod == null) {
            view.transformationMethod = PasswordTransformationMethod()
            // Passing null for start, top and bottom removes any other compound drawables.
            view.setCompoundDrawablesRelative(null, null, ContextCompat.getDrawable(view.context,
                R.drawable.ic_hide_password)?.apply {
                setBounds(0, 0, drawableSize, drawableSize)
            }, null)
        } else {
            view.transformationMethod = null
            view.setCompoundDrawablesRelative(null, null, ContextCompat.getDrawable(view.context,
                R.drawable.ic_show_password)?.apply {
                setBounds(0, 0, drawableSize, drawableSize)
            }, null)
        }
        // Puts the cursor back at the end of the text after the switch, and assumes text is not
        // null.
        view.setSelection(view.text!!.length)
    }
}
