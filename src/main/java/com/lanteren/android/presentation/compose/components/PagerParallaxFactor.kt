package com.lanteren.android.presentation.compose.components

/** How strongly pager pages shift against the scroll; NoParallax moves them with it. */
enum class PagerParallaxFactor {
    NoParallax,
    LightParallax,
    MediumParallax,
    StrongParallax,
}
