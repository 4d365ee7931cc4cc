/*
 * Defines the fixed set of repair statuses shown in the UI, each holding a label and a tracking
 * label that are equal strings except for the two store-name variants. The companion builds three
 * five-status arrays for in-store repairs that differ only in their third entry: home delivery,
 * pick-up, or pick-up with store name.
 */
package com.lanteren.android.presentation.screen.cyletra.models

/**
 * Both properties are plain constructor values and neither is derived from the other, so a new
 * constant must supply both strings by hand.
 */
enum class RepairStatusUiModel(val label: String, val trackingLabel: String) {
    AWAITING_PAYMENT("awaiting_payment", "awaiting_payment"),
    CANCELLED("cancelled", "cancelled"),
    CONFIRM_ADDRESS("confirm_address", "confirm_address"),
    DELIVERED_TO_CLIENT("delivered_to_client", "delivered_to_client"),
    DROPPED_IN_STORE("dropped_in_store", "dropped_in_store"),
    /**
     * Here and in READY_FOR_PICK_UP_WITH_STORE_NAME the tracking label is a shortened form ending
     * in _s; every other constant repeats its label unchanged.
     */
    DROPPED_IN_STORE_WITH_STORE_NAME("dropped_in_store_with_store_name", "dropped_in_store_s"),
    EXPERTISE("expertise", "expertise"),
    HISTORY("history", "history"),
    HOME_DELIVERY("home_delivery", "home_delivery"),
    PAYMENT_CONFIRMED("payment_confirmed", "payment_confirmed"),
    PAYMENT_CONTACT("payment_contact", "payment_contact"),
    PAYMENT_INITIATED("payment_initiated", "payment_initiated"),
    PRELIMINARY_ASSESSMENT("preliminary_assessment", "preliminary_assessment"),
    PRELIMINARY_ASSESSMENT_ACC("preliminary_assessment_acc", "preliminary_assessment_acc"),
    PRELIMINARY_ASSESSMENT_DEC("preliminary_assessment_dec", "preliminary_assessment_dec"),
    READY_FOR_PICK_UP("ready_for_pick_up", "ready_for_pick_up"),
    READY_FOR_PICK_UP_WITH_STORE_NAME("ready_for_pick_up_with_store_name", "ready_for_pick_up_s"),
    RECEIVED_AT_ATELIER("received_at_atelier", "received_at_atelier"),
    REPAIR_IN_PROGRESS("repair_in_progress", "repair_in_progress"),
    REQUEST_SUBMITTED("request_submitted", "request_submitted"),
    RESTORATION("restoration", "restoration"),
    RESTORATION_NOT_PERFORMED("restoration_not_performed", "restoration_not_performed"),
    ROUTING_TO_WORKSHOP("routing_to_workshop", "routing_to_workshop"),
    SHIPPED_FROM_EHUB("shipped_from_ehub", "shipped_from_ehub"),
    SHIPPING("shipping", "shipping"),
    SHIPPING_IN_PREPARATION("shipping_in_preparation", "shipping_in_preparation"),
    SHIPPING_TO_ATELIER("shipping_to_atelier", "shipping_to_atelier"),
    UNDER_ASSESSMENT("under_assessment", "under_assessment");

    companion object {
        /**
         * arrayOf builds a new array on each call, so a caller that reorders or overwrites entries
         * does not affect later calls; entries follow the enum's declaration order.
         */
        fun getStatusStoreRepairWithDelivery(): Array<RepairStatusUiModel> {
            return arrayOf(
                DROPPED_IN_STORE,
                EXPERTISE,
                HOME_DELIVERY,
                RESTORATION,
                ROUTING_TO_WORKSHOP
            )
        }

        fun getStatusStoreRepairWithPickUp(): Array<RepairStatusUiModel> {
            return arrayOf(
                DROPPED_IN_STORE,
                EXPERTISE,
                READY_FOR_PICK_UP,
                RESTORATION,
                ROUTING_TO_WORKSHOP
            )
        }

        /**
         * Same as the pick-up list but with READY_FOR_PICK_UP_WITH_STORE_NAME in third place.
         */
        fun getStatusStoreRepairWithPickUpStore(): Array<RepairStatusUiModel> {
            return arrayOf(
                DROPPED_IN_STORE,
                EXPERTISE,
                READY_FOR_PICK_UP_WITH_STORE_NAME,
                RESTORATION,
                ROUTING_TO_WORKSHOP
            )
        }
    }
}
