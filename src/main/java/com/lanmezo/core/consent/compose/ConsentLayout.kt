/*
 * Shows a full-screen consent flow that switches between a consent view and a decline view,
 * depending on the view model's LiveData state. ConsentParentScreen observes consentState and
 * passes the caller's texts and callbacks to whichever child composable matches that state.
 * PreviewConsentScreen builds a sample annotated body and a directly constructed ConsentViewModel
 * so the screen can render in the IDE preview.
 */
package com.lanmezo.core.consent.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.lanmezo.core.R
import com.lanmezo.core.consent.ConsentEnum
import com.lanmezo.core.consent.ConsentViewModel

@Composable
fun ConsentParentScreen(
    consentTitle: String,
    declineTitle: String,
    declineBody: String,
    consentBody: AnnotatedString,
    onAccept: () -> Unit,
    onDecline: () -> Unit,
    onDeclineBack: () -> Unit,
    viewModel: ConsentViewModel
) {
    val context = LocalContext.current
    // The initial value applies until the LiveData holds a value, so the consent view appears
    // first. Each later emission recomposes the when below.
    val consentState by viewModel.consentState.observeAsState(ConsentEnum.SHOW_CONSENT_VIEW)

    // Any state other than the two handled below leaves this padded box empty.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 24.dp, top = 80.dp, end = 24.dp, bottom = 16.dp),
        contentAlignment = Alignment.TopStart

    ) {
        // Content
        when (consentState) {
            // Only this branch gets the view model and the accept and decline callbacks; the
            // decline view receives just the back callback.
            ConsentEnum.SHOW_CONSENT_VIEW -> {
                ConsentView(
                    context,
                    consentTitle,
                    consentBody,
                    onAccept,
                    onDecline,
                    viewModel
                )
            }

            ConsentEnum.SHOW_DECLINE_VIEW -> {
                ConsentDeclineView(context, declineTitle, declineBody, onDeclineBack)
            }

            else -> {}
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewConsentScreen() {
    val context = LocalContext.current
    // The body is resource text followed by a blue, underlined span. No click handler is attached
    // to that span here.
    val annotatedString = buildAnnotatedString {
        append(context.getString(R.string.consent_privacy_policy))
        withStyle(style = SpanStyle(color = Color.Blue, textDecoration = TextDecoration.Underline)) {
            append("Privacy Policy")
        }
    }

    ConsentParentScreen(
        consentTitle = "Information about your data",
        declineTitle = "Decline",
        declineBody = "You have declined the privacy policy.",
        consentBody = annotatedString,
        onAccept = { },
        onDecline = { },
        onDeclineBack = { },
        viewModel = ConsentViewModel()
    )
}
