package com.lanteren.android.presentation.link.parsing

import javax.inject.Inject

/**
 * Holds a LinkClassifier and an empty companion object, with no members of its own.
 */
class PassAppLinkConverter @Inject constructor(
    private val linkClassifier: LinkClassifier,
) {
    companion object
}
