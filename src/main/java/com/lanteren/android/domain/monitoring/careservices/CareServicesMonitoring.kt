/*
 * Defines the care-services repair flow's action names and error types for the shared monitoring
 * contracts. Each Action is a singleton with a human-readable label. Each Error wraps a Throwable
 * and carries a constant snake_case name. Both interfaces are sealed, so exhaustive when
 * expressions over them cover exactly these cases.
 */
package com.lanteren.android.domain.monitoring.careservices

import com.lanteren.android.domain.monitoring.MonitorActionError
import com.lanteren.android.domain.monitoring.MonitorActionName

interface CareServicesMonitoring {
  sealed interface Action : MonitorActionName {
    override val label: String

    /**
     * Labels use spaced, mixed-case wording, unlike the snake_case error names below.
     */
    data object OpenMyCareServices : Action {
      override val label: String = "Open MyCareServices"
    }

    data object OpenRepairDetails : Action {
      override val label: String = "Open Repair Details"
    }

    data object OpenInitiateRepairForm : Action {
      override val label: String = "Open Initiate Repair form"
    }

    data object PrebookRepair : Action {
      override val label: String = "Prebook a Repair"
    }

    data object DisplayRepairSlots : Action {
      override val label: String = "Display Repair Slots"
    }

    data object BookRepair : Action {
      override val label: String = "Book Repair"
    }
  }

  /**
   * Every name is a body property, so two errors of the same type compare equal whenever their
   * Throwables are equal, and name does not appear in toString.
   */
  sealed interface Error : MonitorActionError {
    override val error: Throwable
    override val name: String

    data class OpenMyCareServicesError(
      override val error: Throwable,
    ) : Error {
      override val name = "open_my_careservices_error"
    }

    data class OpenRepairDetailError(
      override val error: Throwable,
    ) : Error {
      /**
       * The string says "details" in the plural, matching the action label rather than the class
       * name.
       */
      override val name = "open_repair_details_error"
    }

    data class OpenInitiateRepairFormError(
      override val error: Throwable,
    ) : Error {
      /**
       * The name string leaves out "form", so searches must use this exact text rather than the
       * class name.
       */
      override val name = "open_initiate_repair_error"
    }

    data class PrebookRepairError(
      override val error: Throwable,
    ) : Error {
      override val name = "prebook_repair_error"
    }

    data class DisplayRepairSlotsError(
      override val error: Throwable,
    ) : Error {
      override val name = "display_repair_slots_error"
    }

    data class BookRepairError(
      override val error: Throwable,
    ) : Error {
      override val name = "book_repair_error"
    }
  }
}
