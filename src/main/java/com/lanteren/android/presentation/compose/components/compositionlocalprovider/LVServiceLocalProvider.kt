/*
 * Supplies the contact-us tracker to service screens through LocalContactUsTracker. It tags the
 * tracker with the SERVICES origin so that contact actions inside the wrapped content are
 * attributed to services.
 */
package com.lanteren.android.presentation.compose.components.compositionlocalprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.contact.ContactUsTrackerEntryPoint
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import dagger.hilt.android.EntryPointAccessors

@Composable
internal fun LVServiceLocalProvider(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // This is not remembered, so the lookup and the origin assignment repeat on every
    // recomposition of this provider.
    val contactUsTracker = EntryPointAccessors.fromApplication(
        context = context,
        entryPoint = ContactUsTrackerEntryPoint::class.java,
    ).getContactUsTracker().also {
        it.origin = ContactUsOrigin.SERVICES.value
    }

    CompositionLocalProvider(
        LocalContactUsTracker provides contactUsTracker,
        content = content,
    )
}
