/*
 * Holds an authorization token string with data-class equality.
 */
package com.lanmezo.httpclient

data class AuthorizationToken(val value: String)
