package com.zentalia.core.status;

/**
 * Role of a device in a multiroom group.
 */
public enum LPPendingSlave {
    LP_PENDING_MASTER,
    LP_PENDING_SLAVE
}
