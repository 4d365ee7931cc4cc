/*
 * Builds the callbacks a MaintenanceActivity uses for navigation: one opens a URL through
 * webViewRouter, the other dials a phone number.
 */
package com.lanteren.android.presentation.screen.maintenance

import com.lanteren.android.presentation.extensions.openDialer

fun (MaintenanceActivity).faqActionHandler(): (String) -> Unit =
    { faqUrl ->
        webViewRouter.openWebView(this, faqUrl)
    }

fun (MaintenanceActivity).clientServicesActionHandler(): (String) -> Unit =
    { customerServicePhoneNumber ->
        this.openDialer(customerServicePhoneNumber)
    }
