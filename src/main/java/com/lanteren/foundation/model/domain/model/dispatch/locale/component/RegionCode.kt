/*
 * Wraps a region code string in an inline value class, so at runtime it is usually a bare String.
 * The companion offers named constants and a parse function that turns text into a RegionCode or
 * null. Only parse upper-cases and checks its input; the constructor accepts any string unchanged.
 */
package com.lanteren.foundation.model.domain.model.dispatch.locale.component

import java.util.concurrent.CancellationException

/**
 * Represents an ISO 3166-1 alpha-2 country code
 */
@JvmInline
value class RegionCode(val iso31661Alpha2: String) {
    companion object {
        /**
         * E1 contains a digit, so parse accepts it only through its explicit equality check, not
         * the letter pattern.
         */
        val INTERNATIONAL = RegionCode("E1")

        val SPAIN = RegionCode("ES")
        val TAIWAN = RegionCode("TW")
        val THAILAND = RegionCode("TH")
        val UNITED_ARAB_EMIRATES = RegionCode("AE")

        val UNITED_KINGDOM = RegionCode("GB")
        val UNITED_STATES = RegionCode("US")

        val BRAZIL = RegionCode("BR")
        val CANADA = RegionCode("CA")
        val MEXICO = RegionCode("MX")

        val GERMANY = RegionCode("DE")
        val HONG_KONG = RegionCode("HK")
        val MONACO = RegionCode("MC")
        val SOUTH_KOREA = RegionCode("KR")

        val AUSTRIA = RegionCode("AT")
        val DENMARK = RegionCode("DK")
        val FINLAND = RegionCode("FI")
        val JAPAN = RegionCode("JP")
        val MALAYSIA = RegionCode("MY")
        val SAUDI_ARABIA = RegionCode("SA")
        val SWEDEN = RegionCode("SE")
        val SINGAPORE = RegionCode("SG")

        val AUSTRALIA = RegionCode("AU")
        val BELGIUM = RegionCode("BE")
        val CHINA = RegionCode("CN")
        val FRANCE = RegionCode("FR")
        val IRELAND = RegionCode("IE")
        val ITALY = RegionCode("IT")
        val LUXEMBOURG = RegionCode("LU")
        val NETHERLANDS = RegionCode("NL")
        val NEW_ZEALAND = RegionCode("NZ")
        val RUSSIA = RegionCode("RU")

        // Returns null when the code is neither the international code nor two letters
        fun parse(code: String): RegionCode? = runCatching {
            // Upper-casing first makes parse("es") equal SPAIN, since value-class equality
            // compares the wrapped string.
            with(code.uppercase()) {
                // A failed require throws, and runCatching turns that into null, so "e1" passes
                // but "USA" or "" give null; a CancellationException is rethrown instead.
                require(this == INTERNATIONAL.iso31661Alpha2 || this.matches(Regex("^[A-Z]{2}$"))) {
                    "Invalid ISO 3166-1 alpha-2 format: $this"
                }
                RegionCode(this)
            }
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }
}
