/*
 * Sorts a hash into a pin or an invitation by its first letter, ignoring case; any other first
 * letter gives neither.
 */
package com.lanmezo.universal.model

internal class NewUrlParser(hash: String) : UrlParser.Factory {
    override val pin: String? = if (hash.startsWith('p', ignoreCase = true)) hash else null
    override val invitation: String? = if (hash.startsWith('i', ignoreCase = true)) hash else null
}
