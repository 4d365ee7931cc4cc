/*
 * Named analytics user property whose value may be absent, with one web-view implementation.
 */
package com.lanteren.foundation.model.domain.model.analytics

public sealed interface UserProperty {
    public val name: String
    public val value: String?

    public data class WebViewUserProperty(
        override val name: String,
        override val value: String?
    ) : UserProperty
}
