/*
 * Holds five composable lambdas, each rendering one certificate list item type from a fixed model,
 * with empty lambdas for every callback. The diamond item takes a two-argument action callback,
 * the Ruby and Visionnaire items take one-argument action callbacks, and the Capucine item has no
 * action callback, only a share callback. The Visionnaire item is rendered twice: once from
 * mockVisionnaire as it stands and once with its status forced to LOCKED.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.certificates.model.CertificateStatusUiModel
import com.lanteren.android.presentation.screen.certificates.model.mockCapucine
import com.lanteren.android.presentation.screen.certificates.model.mockDiamond
import com.lanteren.android.presentation.screen.certificates.model.mockRuby
import com.lanteren.android.presentation.screen.certificates.model.mockVisionnaire

internal object CertificateListItemsSingletons {
    val lambda1: @Composable (() -> Unit) = {
        val certificateWithItem = mockDiamond
        CertificateDiamondItem(
            certificate = certificateWithItem,
            onCertificateAction = { _, _ -> },
            onShareClick = {}
        )
    }

    val lambda2: @Composable (() -> Unit) = {
        val certificateWithItem = mockCapucine
        CertificateCapucineItem(
            certificate = certificateWithItem,
            onShareClick = {}
        )
    }

    val lambda3: @Composable (() -> Unit) = {
        val certificateWithItem = mockRuby
        CertificateRubyItem(
            certificate = certificateWithItem,
            onCertificateAction = {},
            onShareClick = {}
        )
    }

    /**
     * Fixes isLoading to false, so this renders the item outside its loading state.
     */
    val lambda4: @Composable (() -> Unit) = {
        val certificateWithItem = mockVisionnaire
        CertificateVisionnaireItem(
            certificate = certificateWithItem,
            isLoading = false,
            onCertificateAction = {},
            onShareClick = {}
        )
    }

    /**
     * The copy call replaces only the status with LOCKED, so this render differs from lambda4 in
     * its status and nothing else.
     */
    val lambda5: @Composable (() -> Unit) = {
        val certificateWithItem = mockVisionnaire
        val status = CertificateStatusUiModel.LOCKED
        val copy = certificateWithItem.copy(status = status)
        CertificateVisionnaireItem(
            certificate = copy,
            isLoading = false,
            onCertificateAction = {},
            onShareClick = {}
        )
    }
}
