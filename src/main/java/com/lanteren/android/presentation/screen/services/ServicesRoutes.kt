/*
 * Names the services deep-link routes; the repair constants' names double as RepairActivity route
 * strings.
 */
package com.lanteren.android.presentation.screen.services

class ServicesRoutes {
    enum class Routes {
        SERVICES,
        REDIRECTION_REPAIR_SECTION,
        REDIRECTION_REPAIR_CREATE,
        REDIRECTION_REPAIR_DETAIL,
        REDIRECTION_OSA,
        REDIRECTION_OSA_MY_APPOINTMENTS,
    }
}
