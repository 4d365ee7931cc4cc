/*
 * Fills a lazy list through a function object that the list invokes with its LazyListScope. It
 * emits an optional add row, then one row per certificate that shares the same callbacks and
 * details flag, then a footer.
 */
package com.lanteren.android.presentation.screen.certificates.components.list

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal class CertificateListContent(
    private val showAddItem: Boolean,
    private val certificates: List<Certificate>,
    private val onAddClick: () -> Unit,
    private val itemActions: (View, Certificate) -> Unit,
    private val onDownloadClick: (Certificate) -> Unit,
    private val onShareClick: (Certificate) -> Unit,
    private val onDetailsClick: (Certificate) -> Unit,
    private val showDetails: Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The add row is emitted before the items, so when it is shown it sits at the top.
        if (showAddItem) scope.item { CertificateAddItem(onAddClick) }

        // No key is passed, so rows are identified by position; an empty list leaves only the
        // footer, plus the add row if shown.
        scope.items(certificates) { certificate ->
            CertificateListItem(
                certificate = certificate,
                actions = itemActions,
                onDownloadClick = onDownloadClick,
                onShareClick = onShareClick,
                onDetailsClick = onDetailsClick,
                showDetails = showDetails,
            )
        }

        // The footer is always emitted last and gets the same showAddItem flag that gates the
        // first row.
        scope.item { CertificateListFooter(showAddItem) }
    }
}
