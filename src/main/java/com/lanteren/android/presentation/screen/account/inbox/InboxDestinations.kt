/*
 * Names the inbox's navigation targets; its one destination stands for the privacy policy page.
 */
package com.lanteren.android.presentation.screen.account.inbox

interface InboxDestinations {
    data object ToPrivacyPolicyPage: InboxDestinations
}
