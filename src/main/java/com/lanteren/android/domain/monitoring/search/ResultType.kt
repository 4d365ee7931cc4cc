/*
 * Maps the two search outcomes to fixed strings held in value.
 */
package com.lanteren.android.domain.monitoring.search

enum class ResultType(val value: String) {

    GOOD("goodResults"),

    NONE("noResults")
}
