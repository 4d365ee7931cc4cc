package com.lanteren.foundation.model.domain.model.telnetix

// Section whose type is unknown or untracked
object Unknown : TelneTixSection()
