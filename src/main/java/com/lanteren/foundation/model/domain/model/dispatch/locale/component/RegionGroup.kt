package com.lanteren.foundation.model.domain.model.dispatch.locale.component

/**
 * Represents a region group identified by its [groupName].
 */
enum class RegionGroup(val groupName: String) {

    /**
     * groupName holds the lowercase, hyphenated form, which differs from the enum name.
     */
    APAC("apac"),
    EURO_LAND("euroland"),
    MIDDLE_EAST("middle-east");

    companion object
}
