package com.lanteren.android.daltetia.ui.common

/**
 * Object to retrieve the "automation tags"
 */
internal object AutomationTags {
    /**
     * The tag embeds the position; for example, 3 gives "scrollableTabBarItem_3_view".
     */
    class ScrollableTabBar(position: Int) {
        val automationTag = "scrollableTabBarItem_${position}_view"
    }
}
