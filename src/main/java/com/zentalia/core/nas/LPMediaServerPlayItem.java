package com.zentalia.core.nas;

import org.teleal.cling.support.model.container.Container;

/**
 * A folder of a media server (NAS) to browse; browsing without one starts at the root.
 */
public class LPMediaServerPlayItem {
    private final Container container;

    public LPMediaServerPlayItem(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }
}
