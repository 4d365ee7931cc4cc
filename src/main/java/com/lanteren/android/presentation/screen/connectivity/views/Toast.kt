/*
 * Shows a long custom toast near the top of the screen, with HTML-formatted text from a string
 * resource and a tinted info icon on a colored background. It does nothing when called on a null
 * activity.
 */
package com.lanteren.android.presentation.screen.connectivity.views

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.facebook.FacebookSdk
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ToastCustomBinding
import com.lanteren.android.presentation.extensions.show
import com.lanteren.android.presentation.extensions.setHtmlText

fun FragmentActivity?.showToast(@StringRes resId: Int) {
    if (this == null) return
    val text = this.getString(resId)
    // The layout is inflated with the activity's inflater, while the toast itself is built on the
    // application context that FacebookSdk returns.
    val binding = ToastCustomBinding.inflate(LayoutInflater.from(this))

    val toast = Toast(FacebookSdk.getApplicationContext())
    toast.view = binding.root
    toast.duration = Toast.LENGTH_LONG
    // The y offset of 240 is in pixels, measured down from the top edge.
    toast.setGravity(Gravity.TOP, 0, 240)
    binding.text.setHtmlText(text)
    binding.firstImage.show()
    val icon = ContextCompat.getDrawable(this, R.drawable.ic_info_legacy)
    // The color int -1 has all bits set, which is opaque white.
    icon?.let { DrawableCompat.setTint(it, -1) }
    binding.firstImage.setImageDrawable(icon)
    binding.firstImage.setBackgroundResource(R.color.safran)
    toast.show()
}
