package com.lanteren.foundation.model.domain.model.careservices

/**
 * [CareServiceOrigin] defines the possible origins of a care service.
 * This enum is used to specify the source of the care service request.
 */
enum class CareServiceOrigin {
    AppForm,
    Call,
    VideoCall,
    /**
     * Entry names are matched by valueOf and name, so keep their casing.
     */
    CSC_CALL,
    CSC_APPFORM
}
