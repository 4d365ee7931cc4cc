/*
 * Thirteen fixed constants with no data; their declaration order sets each ordinal and how
 * constants compare.
 */
package com.lanteren.foundation.model.domain.model.environment

enum class Environment {
    PREPROD,
    I_1,
    STAGING_1,
    STAGING_2,
    STAGING_3,
    DEV,
    PREVIEW_DEV,
    PREVIEW_PRP,
    PREVIEW_PRD,
    NRT,
    PROD,
    HIDDEN_PROD,
    HIDDEN_PROD_PREVIEW
}
