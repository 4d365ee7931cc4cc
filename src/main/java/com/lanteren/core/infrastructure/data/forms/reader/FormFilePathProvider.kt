package com.lanteren.core.infrastructure.data.forms.reader

import javax.inject.Inject

/**
 * Paths are relative to the GeneratedAppSchemes folder and are rebuilt on every access since each
 * is a getter.
 */
class FormFilePathProvider @Inject constructor() {

    val dispatchIdentifierListFilePath: String get() =
        "GeneratedAppSchemes/dispatchIdentifierList.json"

    val civilityProfileAtgFilePath: String get() =
        "GeneratedAppSchemes/CivilityDTOMap_profileATG.json"

    val civilityAddressAtgFilePath: String get() =
        "GeneratedAppSchemes/CivilityDTOMap_addressATG.json"

    val civilityProfileTwistFilePath: String get() =
        "GeneratedAppSchemes/CivilityDTOMap_profileTwist.json"

    val civilityAddressTwistFilePath: String get() =
        "GeneratedAppSchemes/CivilityDTOMap_addressTwist.json"

    val civilityGuestFilePath: String get() =
        "GeneratedAppSchemes/CivilityDTOMap_guestAppointment.json"

    /**
     * Folder-based paths (one folder per form dispatch id) are built by the form data source.
     */
    companion object {
        /**
         * Builds a path of the form `GeneratedAppSchemes/<folder>/<fileName>`.
         */
        fun buildFilePath(folder: String, fileName: String): String {
            return "GeneratedAppSchemes/$folder/$fileName"
        }
    }
}
