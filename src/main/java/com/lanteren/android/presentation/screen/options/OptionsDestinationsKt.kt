/*
 * Turns each options destination into the Intent that opens it, given a Context. The when is
 * exhaustive over the sealed interface, so adding a destination will not compile until it gets a
 * branch here.
 */
package com.lanteren.android.presentation.screen.options

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuActivity
import com.lanteren.android.presentation.screen.options.settings.SettingsActivity
import com.lanteren.android.presentation.screen.privacy.PrivacyActivity
import com.lanteren.android.presentation.screen.webview.WebViewActivity

fun OptionsDestinations.toIntent(context: Context): Intent = when (this) {
    is OptionsDestinations.ToSettingsPage -> SettingsActivity.createIntent(context)
    is OptionsDestinations.ToPrivacyPolicyPage -> LegalTextActivity.createIntent(context = context, legalMention = false)
    is OptionsDestinations.ToOptOutPrivacyMenuPage -> Intent(context, OptOutPrivacyMenuActivity::class.java)
    is OptionsDestinations.ToPrivacySettingsPage -> PrivacyActivity.createIntent(context, null, false)
    is OptionsDestinations.ToConsumerRightsPage -> Intent(Intent.ACTION_VIEW, Uri.parse(consumerRightsUrl))
    is OptionsDestinations.ToContactPage -> WebViewActivity.createIntent(
        context = context,
        url = contactFormUrl,
    )
}
