/*
 * Consent features, each mapped to the string value it carries.
 */
package com.lanteren.foundation.model.domain.model.legal

enum class ConsentFeature(val value: String) {
  SHADE_FINDER_IMAGE_STORAGE("selraTiaImageStorage")
}
