package com.lanmezo.advancedannotations.domain.drawer

/**
 * Generic Android resource wrapper
 */
data class ResourceId(val value: Int)
