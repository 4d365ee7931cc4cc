package com.telberia.cloud.webAPIWrapper

import com.telberia.cloud.CreatorProject

/**
 * A client of an animation studio, which builds the file uploaded to a lighting device from the
 * studio projects chosen for it.
 */
abstract class StudioClient {
    abstract fun buildFileToUpload(projects: List<CreatorProject>, productId: String, callback: UploadCallback)
}
