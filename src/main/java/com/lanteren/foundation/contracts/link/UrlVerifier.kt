/*
 * Declares two yes-or-no checks on a URL, and both of them accept null.
 */
package com.lanteren.foundation.contracts.link

public interface UrlVerifier {

  public fun isAllowedUrl(url: String?): Boolean

  public fun isTrustedUrl(url: String?): Boolean
}
