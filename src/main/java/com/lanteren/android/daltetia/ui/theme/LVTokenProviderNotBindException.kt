package com.lanteren.android.daltetia.ui.theme

/**
 * Thrown when a design token is read where no LVAppDalteTiaTheme provides it.
 */
class LVTokenProviderNotBindException(tokenName: String) :
    IllegalStateException("$tokenName is not provided: wrap the content in LVAppDalteTiaTheme")
