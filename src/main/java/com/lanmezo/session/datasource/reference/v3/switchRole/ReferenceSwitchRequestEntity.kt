/*
 * Builds the JSON body for a role switch, nested as data, then attributes. Only the user role
 * comes from the caller, while type and reason take fixed defaults.
 */
package com.lanmezo.session.datasource.reference.v3.switchRole

import com.google.gson.annotations.SerializedName
import com.lanmezo.session.datasource.reference.v3.Reason
import com.lanmezo.session.datasource.reference.v3.Type
import com.lanmezo.session.datasource.reference.v3.UserRole

data class ReferenceSwitchRequestEntity(
  @SerializedName("data")
  val data: Data
) {
  data class Data(
    @SerializedName("attributes")
    val attributes: Attributes
  ) {
    /**
     * Being outside the constructor, this is excluded from equals and copy, yet Gson still
     * serializes it.
     */
    @SerializedName("type")
    val type: Type = Type.References

    data class Attributes(
      @SerializedName("userRole")
      val userRole: UserRole,
      @SerializedName("reason")
      val reason: Reason = Reason.Switch
    )
  }

  companion object {
    /**
     * Leaves reason at its default, Reason.Switch, so every request built here is sent as a
     * switch.
     */
    fun create(userRole: UserRole): ReferenceSwitchRequestEntity {
      val data = ReferenceSwitchRequestEntity.Data(attributes = ReferenceSwitchRequestEntity.Data.Attributes(userRole))
      return ReferenceSwitchRequestEntity(data = data)
    }
  }
}
