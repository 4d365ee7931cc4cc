/*
 * Slide kinds; CONTENT is the only value, so an exhaustive when needs one branch.
 */
package com.lanteren.foundation.model.domain.model.portal

enum class PortalSlideType { CONTENT }
