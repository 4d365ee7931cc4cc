package com.lanmezo.advancedannotations.domain.drawingmode

import com.google.gson.annotations.SerializedName

/**
 * Represents an annotation request response.
 *
 * @property mode The mode of the annotation.
 * @property params The parameters of the annotation.
 */
data class AnnotationRequestResponse(
    @SerializedName("mode") val mode: String,
    @SerializedName("params") val params: Parameters?
) {
    /**
     * Represents the parameters of an annotation request response.
     *
     * @property color The color of the annotation.
     * @property resourceId The resource ID of the annotation.
     * @property scale The scale of the annotation.
     */
    data class Parameters(
        @SerializedName("color") val color: String?,
        @SerializedName("type") val resourceId: Int?,
        @SerializedName("scale") val scale: Int?
    )
}
