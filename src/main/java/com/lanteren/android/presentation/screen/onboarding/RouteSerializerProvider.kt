/*
 * Builds kotlinx.serialization serializers for navigation route types, chosen by the index fixed
 * at construction. Each call to invoke creates a new serializer, and nothing is cached, so a
 * caller that wants a single instance must keep the result. Indices 0 to 8 cover the onboarding
 * routes, 9 to 15 the options routes, 16 to 20 the settings routes and 23 to 28 the osa routes. In
 * the last two groups the sealed parent comes just before its members. The return type is Any
 * because some indices yield Unit instead of a serializer.
 */
package com.lanteren.android.presentation.screen.onboarding

import com.lanteren.android.presentation.screen.options.OptionsRoutes
import com.lanteren.android.presentation.screen.options.settings.SettingsRoutes
import com.lanteren.android.presentation.screen.osa.OsaRoutes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Implementing Function0 lets an instance be passed wherever a no-argument function is expected,
 * and index is public and never reassigned.
 */
class RouteSerializerProvider(val index: Int) : Function0<Any> {
    override fun invoke(): Any = when (index) {
        // ObjectSerializer takes the serial name, the singleton it stands for and an empty
        // annotation array. It writes the object as an empty structure and decodes back to that
        // same singleton, so the serial name is all that identifies it.
        0 -> ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.Geolocation", OnboardingRoutes.Geolocation, arrayOf())
        1 -> ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.Icons", OnboardingRoutes.Icons, arrayOf())
        2 -> ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.Login", OnboardingRoutes.Login, arrayOf())
        3 -> ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.Notifications", OnboardingRoutes.Notifications, arrayOf())
        4 -> ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.PiplCbt", OnboardingRoutes.PiplCbt, arrayOf())
        5 -> ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.Privacy", OnboardingRoutes.Privacy, arrayOf())
        6 -> ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.PrivacyPreCompliance", OnboardingRoutes.PrivacyPreCompliance, arrayOf())
        7 -> ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.StartNow", OnboardingRoutes.StartNow, arrayOf())
        8 -> ObjectSerializer("com.lanteren.android.presentation.screen.onboarding.OnboardingRoutes.Transition", OnboardingRoutes.Transition, arrayOf())
        9 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.OptionsRoutes.Accessibility", OptionsRoutes.Accessibility, arrayOf())
        10 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.OptionsRoutes.AppInfo", OptionsRoutes.AppInfo, arrayOf())
        11 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.OptionsRoutes.Dispatch", OptionsRoutes.Dispatch, arrayOf())
        12 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.OptionsRoutes.LegalMentions", OptionsRoutes.LegalMentions, arrayOf())
        13 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.OptionsRoutes.Menu", OptionsRoutes.Menu, arrayOf())
        14 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.OptionsRoutes.Notifications", OptionsRoutes.Notifications, arrayOf())
        15 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.OptionsRoutes.PrivacyPolicy", OptionsRoutes.PrivacyPolicy, arrayOf())
        // The subclass array and the serializer array are paired by position, so they must have
        // the same length and order. For example, a value tagged with the name ending in
        // SettingsRoutes.Home matches the fourth class and is decoded by the fourth serializer,
        // giving SettingsRoutes.Home. A new settings route needs an entry in both arrays and its
        // own standalone case below.
        16 -> SealedClassSerializer("com.lanteren.android.presentation.screen.options.settings.SettingsRoutes", SettingsRoutes::class, arrayOf(SettingsRoutes.EditConsents::class, SettingsRoutes.EditProfile::class, SettingsRoutes.EditSettings::class, SettingsRoutes.Home::class), arrayOf<KSerializer<out SettingsRoutes>>(ObjectSerializer("com.lanteren.android.presentation.screen.options.settings.SettingsRoutes.EditConsents", SettingsRoutes.EditConsents, arrayOf()), ObjectSerializer("com.lanteren.android.presentation.screen.options.settings.SettingsRoutes.EditProfile", SettingsRoutes.EditProfile, arrayOf()), ObjectSerializer("com.lanteren.android.presentation.screen.options.settings.SettingsRoutes.EditSettings", SettingsRoutes.EditSettings, arrayOf()), ObjectSerializer("com.lanteren.android.presentation.screen.options.settings.SettingsRoutes.Home", SettingsRoutes.Home, arrayOf())), arrayOf())
        // These cases repeat the serializers nested in index 16, for a route handled by its
        // concrete type rather than through SettingsRoutes.
        17 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.settings.SettingsRoutes.EditConsents", SettingsRoutes.EditConsents, arrayOf())
        18 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.settings.SettingsRoutes.EditProfile", SettingsRoutes.EditProfile, arrayOf())
        19 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.settings.SettingsRoutes.EditSettings", SettingsRoutes.EditSettings, arrayOf())
        20 -> ObjectSerializer("com.lanteren.android.presentation.screen.options.settings.SettingsRoutes.Home", SettingsRoutes.Home, arrayOf())
        // Indices 21 and 22, like any index not listed, produce Unit rather than a serializer.
        21 -> Unit
        22 -> Unit
        // Follows the same pairing rule as index 16: the five osa route classes are matched one to
        // one, in the same order, with the five object serializers after them.
        23 -> SealedClassSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes", OsaRoutes::class, arrayOf(OsaRoutes.ContactForm::class, OsaRoutes.Kisa::class, OsaRoutes.List::class, OsaRoutes.LocationForm::class, OsaRoutes.Login::class), arrayOf<KSerializer<out OsaRoutes>>(ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.ContactForm", OsaRoutes.ContactForm, arrayOf()), ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.Kisa", OsaRoutes.Kisa, arrayOf()), ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.List", OsaRoutes.List, arrayOf()), ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.LocationForm", OsaRoutes.LocationForm, arrayOf()), ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.Login", OsaRoutes.Login, arrayOf())), arrayOf())
        // Standalone copies of the serializers nested in index 23.
        24 -> ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.ContactForm", OsaRoutes.ContactForm, arrayOf())
        25 -> ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.Kisa", OsaRoutes.Kisa, arrayOf())
        26 -> ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.List", OsaRoutes.List, arrayOf())
        27 -> ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.LocationForm", OsaRoutes.LocationForm, arrayOf())
        28 -> ObjectSerializer("com.lanteren.android.presentation.screen.osa.OsaRoutes.Login", OsaRoutes.Login, arrayOf())
        else -> Unit
    }
}
