/*
 * Turns an integer selector into one onboarding action for the given activity, run through invoke.
 * When kind is 0 it starts the legal text screen with legalMention set to false and returns the
 * Unit from startActivity. For any other kind it reads the route enum from the activity's launch
 * intent and maps it to the matching OnboardingRoutes destination. It returns null when the
 * intent, the extra or its type is missing.
 */
package com.lanteren.android.presentation.screen.onboarding

import android.os.Build
import com.lanteren.android.presentation.screen.connectivity.lightup.ExtrasReader
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity

// Kind 0 opens the legal text screen; any other kind resolves the start route passed in the launch intent.
class OnboardingActionLambda(
    private val activity: OnboardingActivity,
    private val kind: Int,
) : Function0<Any?> {
    /**
     * The Any? return type covers all three results: Unit for kind 0, an OnboardingRoutes object,
     * or null.
     */
    override fun invoke(): Any? =
        when (kind) {
            0 ->
                activity.startActivity(
                    LegalTextActivity.createIntent(
                        context = activity,
                        legalMention = false,
                    ),
                )
            else ->
                activity.intent
                    ?.let { intent ->
                        val route =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                // From API 33 the extra is read through ExtrasReader, and below
                                // that through the older untyped getSerializableExtra under the
                                // same key.
                                ExtrasReader.getOnboardingStartScreenRoute(intent)
                            } else {
                                intent.getSerializableExtra("ONBOARDING_START_SCREEN_ROUTE")
                            }
                        // A safe cast, so an extra of any other type gives null and skips the
                        // mapping below.
                        route as? OnboardingRoutesName
                    }?.let { route ->
                        when (route) {
                            OnboardingRoutesName.LOGIN -> OnboardingRoutes.Login
                            OnboardingRoutesName.PRIVACY_PRE_COMPLIANCE -> OnboardingRoutes.PrivacyPreCompliance
                            OnboardingRoutesName.PIPL_CBT -> OnboardingRoutes.PiplCbt
                            OnboardingRoutesName.PRIVACY -> OnboardingRoutes.Privacy
                            OnboardingRoutesName.START_NOW -> OnboardingRoutes.StartNow
                            OnboardingRoutesName.NOTIFICATIONS -> OnboardingRoutes.Notifications
                            OnboardingRoutesName.GEOLOCATION -> OnboardingRoutes.Geolocation
                            OnboardingRoutesName.ICONS -> OnboardingRoutes.Icons
                            OnboardingRoutesName.TRANSITION -> OnboardingRoutes.Transition
                            // DONE has no destination, so a launch intent carrying DONE makes
                            // invoke throw instead of returning null.
                            OnboardingRoutesName.DONE -> throw IllegalArgumentException("DONE is not a valid navigation route")
                        }
                    }
        }
}
