package com.lanteren.android.daltetia.ui.theme.atoms

// ═══════════════════════════════════════════════════════════════
// ATOMS — Type Catalog
// LVImageChipSize — Size variants for image chips
// ═══════════════════════════════════════════════════════════════

enum class LVImageChipSize {
    /**
     * These are the only two sizes, so any exhaustive when must handle both.
     */
    SMALL,
    MEDIUM
}
