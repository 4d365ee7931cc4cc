/*
 * Shows a battery percentage as text plus one of six level icons, inside a FrameLayout inflated
 * from a layout. setBatteryLevel needs the text and icon ids from that layout.
 */
package com.lanteren.android.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lanteren.android.R
import com.lanteren.android.R.id as ViewIds

class TrunkBatteryLevelView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    init {
        inflateLayout(context)
    }

    fun inflateLayout(context: Context) {
        inflate(context, R.layout.view_battery_level, this)
    }

    @SuppressLint("SetTextI18n")
    fun setBatteryLevel(batteryLevel: Int) {
        // The value is not clamped, so 120 shows "120%".
        findViewById<TextView>(ViewIds.batteryLevelText).text = "$batteryLevel%"

        // Ranges cover every Int. For example, 17 picks ic_battery_15, 42 picks ic_battery_50, and
        // any negative value picks ic_battery_0. Anything above 82, including values over 100,
        // picks ic_battery_100.
        val levelDrawableId = when (batteryLevel) {
            in Int.MIN_VALUE..4 -> R.drawable.ic_battery_0
            in 5..18 -> R.drawable.ic_battery_15
            in 19..41 -> R.drawable.ic_battery_33
            in 42..57 -> R.drawable.ic_battery_50
            in 58..82 -> R.drawable.ic_battery_66
            else -> R.drawable.ic_battery_100
        }

        findViewById<ImageView>(ViewIds.batteryLevelIcon).setImageResource(levelDrawableId)
    }
}
