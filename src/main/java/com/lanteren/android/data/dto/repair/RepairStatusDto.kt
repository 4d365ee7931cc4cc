/*
 * Maps each repair status string in serialized data to an enum constant through
 * kotlinx.serialization. The @SerialName text is the wire form in both directions, not the
 * constant's name. So a constant can be renamed without effect, but editing a @SerialName changes
 * what is read and written.
 */
package com.lanteren.android.data.dto.repair

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class RepairStatusDto {
    /**
     * Constant order sets only the ordinal, which nothing here uses for serialization.
     */
    @SerialName("dropped_in_store") DROPPED_IN_STORE,
    /**
     * The wire suffix _s maps to a WITH_STORE_NAME constant, here and for ready_for_pick_up_s;
     * each is a separate value from its unsuffixed twin.
     */
    @SerialName("dropped_in_store_s") DROPPED_IN_STORE_WITH_STORE_NAME,
    @SerialName("routing_to_workshop") ROUTING_TO_WORKSHOP,
    @SerialName("expertise") EXPERTISE,
    @SerialName("restoration") RESTORATION,
    @SerialName("restoration_not_performed") RESTORATION_NOT_PERFORMED,
    @SerialName("ready_for_pick_up") READY_FOR_PICK_UP,
    @SerialName("ready_for_pick_up_s") READY_FOR_PICK_UP_WITH_STORE_NAME,
    @SerialName("home_delivery") HOME_DELIVERY,
    @SerialName("history") HISTORY,
    @SerialName("request_submitted") REQUEST_SUBMITTED,
    @SerialName("cancelled") CANCELLED,
    @SerialName("preliminary_assessment") PRELIMINARY_ASSESSMENT,
    /**
     * These three wire names differ only by suffix, so each needs its own entry.
     */
    @SerialName("preliminary_assessment_acc") PRELIMINARY_ASSESSMENT_ACC,
    @SerialName("preliminary_assessment_dec") PRELIMINARY_ASSESSMENT_DEC,
    @SerialName("shipping_to_atelier") SHIPPING_TO_ATELIER,
    @SerialName("received_at_atelier") RECEIVED_AT_ATELIER,
    @SerialName("shipped_from_ehub") SHIPPED_FROM_EHUB,
    @SerialName("under_assessment") UNDER_ASSESSMENT,
    @SerialName("repair_in_progress") REPAIR_IN_PROGRESS,
    @SerialName("awaiting_payment") AWAITING_PAYMENT,
    @SerialName("payment_confirmed") PAYMENT_CONFIRMED,
    @SerialName("payment_initiated") PAYMENT_INITIATED,
    @SerialName("payment_contact") PAYMENT_CONTACT,
    @SerialName("confirm_address") CONFIRM_ADDRESS,
    @SerialName("shipping_in_preparation") SHIPPING_IN_PREPARATION,
    @SerialName("shipping") SHIPPING,
    @SerialName("delivered_to_client") DELIVERED_TO_CLIENT,
}
