package com.lanteren.android.domain.provider.buildconfig

/**
 * Marker interface with no members; it exists only to be implemented and injected.
 */
interface BuildConfigProvider
