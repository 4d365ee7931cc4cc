package com.lanteren.android.presentation;

import dagger.hilt.migration.DisableInstallInCheck;

/**
 * Empty module that carries no bindings. DisableInstallInCheck lets it exist without an InstallIn
 * annotation.
 */
@dagger.Module
@DisableInstallInCheck
interface LVApplication_HiltComponents$ViewCBuilderModule {
}
