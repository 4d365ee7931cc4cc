/*
 * Turns a numeric action id into a click handler. The handler shows a toast, starts a screen,
 * closes the current activity, or, for one id, returns a LayoutInflater. Each invoke runs a single
 * when-dispatch against the stored context. Ids the dispatch does not list, such as 25 to 27 or
 * negative values, open the wishlist just like id 13. Several branches first resolve the context
 * to an activity and silently do nothing if none is found.
 */
package com.lanteren.android.daltetia.ui.theme.atoms

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.widget.Toast
import com.zentalia.lpmdpkit.utils.LPMSUtil
import com.lanteren.android.R
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.screen.account.lvpass.LVPassActivity
import com.lanteren.android.presentation.screen.sydavia.SydaViaDestinations
import com.lanteren.android.presentation.screen.sydavia.toIntent
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.options.OptionsDestinations
import com.lanteren.android.presentation.screen.options.legaltext.LegalTextActivity
import com.lanteren.android.presentation.screen.options.toIntent
import com.lanteren.android.presentation.screen.plp.activities.PLPDestinations
import com.lanteren.android.presentation.screen.plp.activities.toIntent
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.toIntent

class NavigationClickAction(
    private val context: Context,
    private val actionId: Int,
) : () -> Any {
    /**
     * Returns the LayoutInflater built from the context for id 12, and Unit for every other id.
     */
    override fun invoke(): Any {
        when (actionId) {
            // Ids 0-3 share one toast message and ids 4-7 share another; none of them navigate.
            0 -> context.showToast("LVLinkSmall clicked")
            1 -> context.showToast("LVLinkSmall clicked")
            2 -> context.showToast("LVLinkSmall clicked")
            3 -> context.showToast("LVLinkSmall clicked")
            4 -> context.showToast("LVLinkPrimary clicked")
            5 -> context.showToast("LVLinkPrimary clicked")
            6 -> context.showToast("LVLinkPrimary clicked")
            7 -> context.showToast("LVLinkPrimary clicked")
            // Ids 8-11 call Toast directly with a short duration instead of going through the
            // showToast extension.
            8, 9, 10, 11 -> Toast.makeText(
                context,
                "Search Button Clicked",
                Toast.LENGTH_SHORT
            ).show()
            12 -> {
                return LayoutInflater.from(context)
            }
            13 -> {
                context.startIntentActivity(PLPDestinations.ToWishlistPage.toIntent(context))
            }
            14 -> {
                // An activity must be behind the context. If findActivity yields null, the click
                // does nothing.
                context.findActivity()?.let {
                    it.startIntentActivity(SydaViaDestinations.ToInboxPage.toIntent(it))
                }
            }
            15 -> {
                context.findActivity()?.let {
                    it.startIntentActivity(SydaViaDestinations.ToPrivacyPolicyPage.toIntent(it)
                    )
                }
            }
            // Ids 16 and 20 start the same legal-text screen with the flag set to false.
            16 -> {
                context.startActivity(LegalTextActivity.createIntent(context, false))
            }
            17 -> {
                context.findActivity()?.let {
                    it.startIntentActivity(OptionsDestinations.ToSettingsPage.toIntent(it))
                }
            }
            18 -> {
                context.findActivity()?.let {
                    it.startIntentActivity(OptionsDestinations.ToOptOutPrivacyMenuPage.toIntent(it)
                    )
                }
            }
            19 -> {
                context.findActivity()?.let {
                    // The URL comes from a string resource and is opened with ACTION_VIEW, so
                    // whichever installed app handles that link receives it.
                    val beianIntent = Uri.parse(context.getString(R.string.icp_certificate_url))
                    it.startActivity(Intent(Intent.ACTION_VIEW, beianIntent))
                }
            }
            20 -> {
                context.startActivity(LegalTextActivity.createIntent(context, false))
            }
            21 -> {
                // Finishes the host activity if one is found; otherwise nothing happens.
                context.findActivity()?.finish()
            }
            22 -> {
                context.startIntentActivity(LVPassActivity.newIntent(context))
            }
            23 -> {
                // The services intent can be null, and in that case no screen is started.
                ServicesDestinations.ToWellaNixPage.toIntent(context)?.let {
                    context.startIntentActivity(it)
                }
            }
            24 -> {
                LPMSUtil.showToast(context,"open calendar")
            }
            // Id 28 opens the main screen on its catalog destination.
            28 -> {
                context.startActivity(
                    MainActivity.createIntent(
                        context,
                        MainTopLevelDestination.CATALOG,
                    )
                )
            }
            else -> {
                // Fallback for every unlisted id; it does the same as id 13.
                context.startIntentActivity(PLPDestinations.ToWishlistPage.toIntent(context))
            }
        }
        // Every id except 12 reaches this line, because 12 returns early.
        return Unit
    }
}
