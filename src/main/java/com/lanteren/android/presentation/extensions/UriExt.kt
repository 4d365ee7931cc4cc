package com.lanteren.android.presentation.extensions

import android.net.Uri
import com.google.common.net.InternetDomainName

fun Uri.addLvpassParams(): Uri {
    val url = this
    return url.let {
        val host = it.host
        val uriAsString = it.toString()
        // Detection is a substring match on the whole URI, so "lvpass=true" anywhere counts as
        // already present.
        if (host?.contains("examplebrand") == true && !uriAsString.contains("lvpass=true")) {
            it.buildUpon()
                .appendQueryParameter("lvpass", "true")
                .appendQueryParameter("lvpassdesign","true")
                .build()
        } else {
            it
        }
    }
}

// Add the dispatchCountry query param if available and not already set.
fun Uri.addDispatchQueryParameter(selectedDispatchCountry: String?): Uri {
    val url = this
    return selectedDispatchCountry?.let {
        // Any occurrence of "dispatchCountry" in the URI, value or key, skips adding it.
        if(!url.toString().contains("dispatchCountry")) {
            url.buildUpon()
                .appendQueryParameter("dispatchCountry", selectedDispatchCountry)
                .build()
        } else {
            url
        }
    } ?: url
}

/**
 * @return the subdomain of this URI host, or null.
 * i.e.: https://latest.example/ -> null
 * i.e.: https://latest.shopexamplebrand.example/ -> latest
 * i.e.: https://www.latest.shopexamplebrand.example/ -> latest
 */
fun Uri.getBrandSubdomain(): String? {
    // InternetDomainName.from throws on hosts that are not valid domain names, such as raw IP
    // addresses.
    val domain = this.host?.let { InternetDomainName.from(it).parts() } ?: return null
    // indexOf returns -1 without "www", so the subdomain range then starts at index 0.
    val wwwIndex = domain.indexOf("www")
    // Requires the brand label after any "www"; otherwise there is no brand subdomain.
    val lvIndex = domain.indexOf("shopexamplebrand").takeIf { it != -1 && it >= wwwIndex } ?: return null
    return domain.filterIndexed { i, _ ->  i in wwwIndex + 1 until lvIndex}.joinToString(".")
}

/**
 * Get country code from region code path segment.
 */
fun Uri.getCountryCodeFromPath(predicate: (String) -> String): String? {
    // Matches codes such as "eng-us": two to four letters, a dash, then two letters or digits 1-9.
    val regionPattern = Regex("([a-zA-Z]{2,4}-[a-zA-Z1-9]{2})")
    // The region code is the first path segment; predicate maps the code that matched.
    return this.pathSegments.firstOrNull()?.let {
        if (regionPattern.matches(it)) {
            return predicate(it)
        }
        return null
    }
}


/**
 * Retrieves the non-empty `sku` values from the query string of a URI.
 *
 * @return an [ArrayList] containing the extracted SKU values;
 *         returns an empty list if no query is present in the URI.
 */
fun Uri.getSkuQueryValues(): ArrayList<String> {
    return this.query?.let { query ->
        val skus = arrayListOf<String>()
        // Values are taken raw from the encoded query, so they are not percent-decoded, and only
        // text up to any second "=" is kept.
        query.split("&").forEach { queryParam ->
            if (queryParam.startsWith("sku=") && queryParam.split("=")[1].isNotEmpty()) skus.add(queryParam.split("=")[1])
        }
        skus
    } ?: arrayListOf()
}
