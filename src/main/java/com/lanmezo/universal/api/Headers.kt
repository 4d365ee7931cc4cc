/*
 * Holds header strings for the API interfaces. The ContentType and Accept constants are full
 * "Name: value" lines, the form Retrofit's @Headers annotation takes, while the Authorization
 * constants are bare header names. The nested token classes pair with those names: each can only
 * be built through with(), since its constructor is private. Each renders its header value from
 * toString() by putting a scheme word in front of the stored string.
 */
package com.lanmezo.universal.api

import androidx.annotation.CheckResult

class Headers {
    object ContentType {
        const val JsonApi = "Content-Type: application/vnd.api+json; charset=UTF-8"
    }

    object Accept {
        const val JsonApi = "Accept: application/vnd.api+json"
    }

    object Authorization {
        const val Raw = "X-Authorization"
        const val Hash = "X-Authorization-Hash"
        const val Token = "X-Authorization-Token"
        const val AuthV3 = "Authorization"

        class PlaneTokenV3 private constructor(private val token: String) {
            override fun toString(): String {
                return "Token $token"
            }

            companion object {
                @JvmStatic
                @CheckResult
                fun with(token: String): PlaneTokenV3 {
                    return PlaneTokenV3(token)
                }
            }
        }

        class Bearer private constructor(private val token: String) {
            override fun toString(): String {
                return "Bearer $token"
            }

            companion object {
                @JvmStatic
                @CheckResult
                fun with(token: String): Bearer {
                    return Bearer(token)
                }
            }
        }

        class External private constructor(private val token: String) {
            override fun toString(): String {
                return "External $token"
            }

            companion object {
                @JvmStatic
                @CheckResult
                fun with(token: String): External {
                    return External(token)
                }
            }
        }

        /**
         * A reference abc yields Token reference="abc"; a null reference is formatted as the text
         * null inside the quotes.
         */
        class TokenReference private constructor(private val reference: String?) {
            override fun toString(): String {
                return "Token reference=\"%s\"".format(reference)
            }

            companion object {
                @JvmStatic
                @CheckResult
                fun with(reference: String?): TokenReference {
                    return TokenReference(reference)
                }
            }
        }

        class ApiKey private constructor(private val key: String) {
            override fun toString(): String {
                return "Apikey $key"
            }

            companion object {
                @JvmStatic
                @CheckResult
                fun with(key: String): ApiKey {
                    return ApiKey(key)
                }
            }
        }
    }
}
