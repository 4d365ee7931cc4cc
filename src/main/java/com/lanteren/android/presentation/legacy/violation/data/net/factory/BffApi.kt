/*
 * Names the back-end APIs whose base URLs getBaseUrl selects.
 */
package com.lanteren.android.presentation.legacy.violation.data.net.factory

enum class BffApi {
    PUBLICATION_API,
    CATALOG_API,
    USER_API,
}
