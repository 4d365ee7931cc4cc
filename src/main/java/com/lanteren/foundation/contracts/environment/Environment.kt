/*
 * Declares an empty marker type with no members, which LoggerImpl receives by injection.
 */
package com.lanteren.foundation.contracts.environment

public interface Environment
