/*
 * Shows a full-screen privacy consent dialog that the user cannot dismiss without choosing. On
 * creation it checks stored flags and may finish at once. Otherwise it builds the consent text
 * with a styled, URL-tagged link span and hands it, with the title and decline strings, to a
 * Compose screen. Accepting stores the consent flag and then runs the callback and dismisses.
 * Declining only switches the view model between the consent and decline views.
 */
package com.lanmezo.core.consent

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.lanmezo.core.R
import com.lanmezo.core.consent.compose.ConsentParentScreen

/**
 * Shows a privacy consent screen until the user agrees. Each null string id falls back to a
 * default resource from R.string. onConsentClick runs on agreement, or at once when consent is
 * already stored or the prompt is turned off. Every parameter has a default, so the system can
 * recreate the fragment after a rotation or a process restore.
 */
class ConsentDialogFragment(
    @StringRes private val title: Int? = null,
    @StringRes private val content: Int? = null,
    @StringRes private val privacyLinkDisplay: Int? = null,
    @StringRes private val declineContent: Int? = null,
    private val onConsentClick: () -> Unit = {},
) : DialogFragment() {

    // Scoped to this fragment and holds which of the two views is visible.
    private val viewModel: ConsentViewModel by viewModels()
    // Assigned at the start of onCreateView, before onAccept can read it.
    private lateinit var sharedPreferences: SharedPreferences
    // The callback runs before dismiss, so it fires while the fragment is still attached.
    private fun consentToPolicies() {
        onConsentClick()
        dismiss()
    }

    // The view model posts only when the state actually changes.
    private fun updateConsentState(newConsentState: ConsentEnum) {
        viewModel.setConsentVisibility(newConsentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Material_Light_NoActionBar)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with the next two lines, this blocks title, outside taps and back, so only the
        // screen's buttons close it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        isCancelable = false
        return dialog
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        sharedPreferences = requireActivity().getSharedPreferences(ConsentStoragePreferences , Context.MODE_PRIVATE)
        // Stored consent finishes at once, but the view below is still built and returned.
        if (sharedPreferences.getBoolean(ConsentKey, false)) {
            consentToPolicies()
        } else{
            // The key defaults to true, so only an explicit false skips the prompt.
            if (!sharedPreferences.getBoolean(ShouldShowConsentKey, true)) {
                consentToPolicies()
            }
        }
        val text: String
        val linkDisplayText =
            if (privacyLinkDisplay != null) getString(privacyLinkDisplay) else getString(R.string.consent_privacy_policy_url_display)
        val linkToPrivacyPolicy = getString(R.string.consent_privacy_policy_url)
        // The content string is a format whose argument is the link display text.
        text = getString(
            content ?: R.string.consent_privacy_policy,
            linkDisplayText
        )
        // The span covers the first occurrence. With "Read our policy here" and "policy", start is
        // 9 and end is 15.
        val startLinkSpan = text.indexOf(linkDisplayText) // find link position
        val endLinkSpan = startLinkSpan + linkDisplayText.length
        val attributedUrl = AnnotatedString.Builder()
        attributedUrl.append(text)
        attributedUrl.addStyle(
            style = SpanStyle(
                color = Color.Blue,
                textDecoration = TextDecoration.Underline
            ),
            start = startLinkSpan,
            end = endLinkSpan
        )
        // This carries the real URL under tag "URL" over the same range as the styling, so the
        // shown text can differ from the target.
        attributedUrl.addStringAnnotation(
            tag = "URL",
            annotation = linkToPrivacyPolicy,
            start = startLinkSpan,
            end = endLinkSpan
        )
        val consent = attributedUrl.toAnnotatedString()
        return ComposeView(requireContext()).apply {
            setContent {
                val titleText = getString(title ?: R.string.consent_title_privacy_policy)
                val declineTitle = getString(R.string.consent_declined_title)
                val declineBody = getString(declineContent ?: R.string.consent_declined_body)
                // onAccept writes the flag before the callback, so a later launch ends at the
                // stored-consent check; the two decline callbacks only flip the view state.
                ConsentParentScreen(
                    consentTitle = titleText,
                    declineTitle = declineTitle,
                    declineBody = declineBody,
                    consentBody = consent,
                    onAccept = { sharedPreferences
                        .edit().putBoolean(ConsentKey, true).apply()
                        consentToPolicies()
                    },
                    onDecline = {
                        updateConsentState(ConsentEnum.SHOW_DECLINE_VIEW)
                    },
                    onDeclineBack = {
                        updateConsentState(ConsentEnum.SHOW_CONSENT_VIEW)
                    },
                    viewModel = viewModel,
                )
            }
        }
    }

    companion object {
        const val TAG = "ConsentDialogFragment"
        /**
         * Renaming this file name or the keys would make earlier stored answers unreadable.
         */
        const val ConsentStoragePreferences = "CONSENT_STORAGE_PREFERENCES"
        const val ConsentKey = "CONSENT_KEY"
        const val ShouldShowConsentKey = "SHOULD_SHOW_CONSENT_KEY"
    }
}
