/*
 * Maps each navigation destination to an Android Intent for its Activity, and JvmName fixes the
 * Java class name that holds the function. The when is exhaustive over the sealed interface, so a
 * new destination will not compile until it gets a branch here.
 */
@file:JvmName("SydaViaDestinationsKt")

package com.lanteren.android.presentation.screen.sydavia

import android.content.Context
import android.content.Intent

import com.lanteren.android.presentation.screen.account.inbox.InboxActivity
import com.lanteren.android.presentation.screen.livevideo.LiveVideoActivity
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.pdp.PdpActivity

/**
 * Live video is always opened with isLive true, and the PDP branch unwraps the sku to its raw id.
 */
fun SydaViaDestinations.toIntent(context: Context) = when (this) {
    is SydaViaDestinations.ToInboxPage -> Intent(context, InboxActivity::class.java)
    is SydaViaDestinations.ToLiveVideoPage -> LiveVideoActivity.createIntent(context, this.liveVideoId, isLive = true)
    is SydaViaDestinations.ToPrivacyPolicyPage -> LegalTextActivity.createIntent(context, legalMention = false)
    is SydaViaDestinations.ToPdpPage -> PdpActivity.createIntentWithOptions(context, this.sku.id, false)
}
