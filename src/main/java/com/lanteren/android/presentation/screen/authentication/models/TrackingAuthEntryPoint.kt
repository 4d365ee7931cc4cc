/*
 * Maps each authentication entry point to its analytics tracking string.
 */
package com.lanteren.android.presentation.screen.authentication.models

enum class TrackingAuthEntryPoint(val trackingKey: String) {
	SIGN_UP("sign_up"),
	LOG_IN("log_in"),
	;

	companion object
}
