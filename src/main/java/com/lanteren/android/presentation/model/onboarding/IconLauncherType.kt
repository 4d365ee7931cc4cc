/*
 * Enumerates the selectable launcher icons in declared order. Each one ties a string identifier to
 * its drawable resource and a component class name string.
 */
package com.lanteren.android.presentation.model.onboarding

import com.lanteren.android.R

/**
 * Identifiers and component names are distinct across all constants, so either one picks out a
 * single constant.
 */
enum class IconLauncherType(val iconId: String, val iconResource: Int, val componentName: String) {
    CLASSIC("logoLv", R.drawable.icon_lv, "SplashScreenIcon1Activity"),
    BAG("bag", R.drawable.icon_bag, "SplashScreenIcon2Activity"),
    MURAKAMI("murakami", R.drawable.icon_murakami, "SplashScreenIcon3Activity"),
    MURAKAMI_PATTERN("murakamiPattern", R.drawable.icon_murakami_pattern, "SplashScreenIcon4Activity"),
    COLOR_DAMIER("colorDamier", R.drawable.icon_color_damier, "SplashScreenIcon5Activity"),
    MONOGRAM("monogram", R.drawable.icon_monogram, "SplashScreenIcon6Activity"),
    TWEED_DAMIER("tweedDamier", R.drawable.icon_tweed_damier, "SplashScreenIcon7Activity"),
    ARMY_DAMIER("armyDamier", R.drawable.icon_army_damier, "SplashScreenIcon8Activity")
}
