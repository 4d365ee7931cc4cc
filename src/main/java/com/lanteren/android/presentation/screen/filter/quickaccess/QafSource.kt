/*
 * Names the screen, product list or search, that options belong to.
 */
package com.lanteren.android.presentation.screen.filter.quickaccess

enum class QafSource { PLP, SEARCH }
