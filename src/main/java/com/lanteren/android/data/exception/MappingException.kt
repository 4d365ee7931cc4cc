package com.lanteren.android.data.exception

/**
 * An exception raised while mapping data.
 */
class MappingException(message: String) : Exception(message)
