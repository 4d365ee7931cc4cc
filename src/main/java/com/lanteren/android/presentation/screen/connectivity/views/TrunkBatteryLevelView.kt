/*
 * A FrameLayout that shows a battery percentage as text and picks one of six battery icons for it.
 * The init block inflates the battery layout into the view. setBatteryLevel then fills the text
 * and the icon from one number, and it can be called again at any time to update both.
 */
package com.lanteren.android.presentation.screen.connectivity.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.ViewBatteryLevelBinding
import kotlin.jvm.JvmOverloads

class TrunkBatteryLevelView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewBatteryLevelBinding

    init {
        // Inflates without attaching, adds the root by hand, then binds to that root.
        binding = ViewBatteryLevelBinding.bind(LayoutInflater.from(context)
            .inflate(R.layout.view_battery_level, this, false)
            .also { addView(it) })
    }

    @SuppressLint("SetTextI18n")
    fun setBatteryLevel(level: Int) {
        // The level is shown as given, with no clamping to 0 to 100.
        binding.level.text = "$level%"

        // The first matching branch wins: 4 gives ic_battery_0, 50 gives ic_battery_50, and 83 or
        // more, including values above 100, gives ic_battery_100. Negative values give
        // ic_battery_0.
        when {
            level < 5 -> R.drawable.ic_battery_0
            level < 19 -> R.drawable.ic_battery_15
            level < 42 -> R.drawable.ic_battery_33
            level < 58 -> R.drawable.ic_battery_50
            level < 83 -> R.drawable.ic_battery_66
            else -> R.drawable.ic_battery_100
        }.let {
            binding.icon.setImageResource(it)
            null
        }
    }
}
