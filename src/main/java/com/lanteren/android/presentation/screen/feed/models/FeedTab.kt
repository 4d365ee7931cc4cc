/*
 * Maps each feed tab to a string key; fromKey returns null for an unknown key.
 */
package com.lanteren.android.presentation.screen.feed.models

enum class FeedTab(val key: String) {
    DISCOVER("discover"),
    FOR_YOU("for_you");

    companion object {
        fun fromKey(key: String): FeedTab? = entries.find { it.key == key }
    }
}
