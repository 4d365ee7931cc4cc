/*
 * Acts as a sealed base for page sections, so a when over its subclasses can be exhaustive.
 */
package com.lanteren.foundation.model.domain.model.telnetix

sealed class TelneTixSection
