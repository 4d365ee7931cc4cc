/*
 * Maps where an authentication flow started to its lowercase tracking key, such as MY_LV to
 * "mylv".
 */
package com.lanteren.android.presentation.screen.authentication.models

enum class TrackingAuthOrigin(val trackingKey: String) {
	ONBOARDING("onboarding"),
	OSA("osa"),
	MY_LV("mylv"),
	WISHLIST("wishlist"),
	REPAIRS("repairs"),
	CONNECTIVITY("connectivity"),
	WARDROBING("wardrobing")
}
