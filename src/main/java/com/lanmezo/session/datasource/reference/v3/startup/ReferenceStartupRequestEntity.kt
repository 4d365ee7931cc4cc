/*
 * Holds the JSON body sent when a session starts, nested as data, then attributes, with Gson
 * naming each field. Only the device and software details are supplied by the caller.
 */
package com.lanmezo.session.datasource.reference.v3.startup

import com.google.gson.annotations.SerializedName
import com.lanmezo.session.datasource.reference.v3.Reason
import com.lanmezo.session.datasource.reference.v3.Type

data class ReferenceStartupRequestEntity(
  @SerializedName("data")
  val data: Data
) {
  data class Data(
    @SerializedName("attributes")
    val attributes: Attributes
  ) {
    /**
     * Declared in the class body rather than the constructor, so every instance carries
     * Type.References and it is left out of equals, hashCode and copy, yet Gson still writes it as
     * a field.
     */
    @SerializedName("type")
    val type: Type = Type.References

    data class Attributes(
      @SerializedName("url")
      val url: String,
      @SerializedName("osName")
      val osName: String,
      @SerializedName("osVersion")
      val osVersion: String,
      @SerializedName("softwareType")
      val softwareType: String,
      @SerializedName("softwareName")
      val softwareName: String,
      @SerializedName("softwareVersion")
      val softwareVersion: String,
      @SerializedName("deviceType")
      val deviceType: String,
      @SerializedName("deviceModel")
      val deviceModel: String,
      @SerializedName("mobilesdkVersion")
      val mobilesdkVersion: String,
      @SerializedName("reason")
      val reason: Reason = Reason.Startup
    )
  }
}
